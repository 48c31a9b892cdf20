/*
 * Binds a SmartApplyButtonLayout root to its two MaterialButtons. The layout is reached only
 * through bind, which SmartApplyHybridParallaxNativeLayoutBinding calls on its embedded buttons
 * view. If either button is missing, bind throws a NullPointerException naming the first absent
 * ID.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.SmartApplyButtonLayout;

public final class SmartApplyButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartApplyButtonLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final SmartApplyButtonLayout buttonLayout;

  private SmartApplyButtonsLayoutBinding(@NonNull SmartApplyButtonLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull SmartApplyButtonLayout buttonLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public SmartApplyButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartApplyButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The primary button lookup comes first, so if both buttons are absent the message names the
    // first ID.
    missingId: {
      id = R.id.W;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.P2;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast follows both lookups, so a missing button is reported before a root of the wrong
      // type.
      SmartApplyButtonLayout buttonLayout = (SmartApplyButtonLayout) rootView;

      return new SmartApplyButtonsLayoutBinding((SmartApplyButtonLayout) rootView, primaryButton,
          secondaryButton, buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
