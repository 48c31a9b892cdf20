/*
 * Binds an existing ShareJobView root and its three required children: divider v0 and the two
 * MaterialButtons ja and Ma. bind looks them up in that order and returns a holder. The root cast
 * comes last, so a root of any other class fails only after all three lookups pass.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.view_holders.ShareJobView;

public final class SharejobMinicardLayoutBinding implements ViewBinding {
  @NonNull
  private final ShareJobView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View divider;

  /**
   * Button with id ja, checked after the divider and before the cancel button.
   */
  @NonNull
  public final MaterialButton shareButton;

  private SharejobMinicardLayoutBinding(@NonNull ShareJobView rootView,
      @NonNull MaterialButton cancelButton, @NonNull View divider,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ShareJobView getRoot() {
    return rootView;
  }

  @NonNull
  public static SharejobMinicardLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks out with id still set, so the thrown message names v0, ja or Ma,
    // whichever is found missing first.
    missingId: {
      id = R.id.v0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ja;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.Ma;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new SharejobMinicardLayoutBinding((ShareJobView) rootView, cancelButton, divider,
          shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
