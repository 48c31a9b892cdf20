/*
 * Binds a header rooted at a TitleWithBackButtonLayout, with a back MaterialButton and a title
 * BaseTextView. bind looks up the button, casts the root, then looks up the title. It throws a
 * NullPointerException naming the first id not found. The toolBar field and getRoot are the same
 * object.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.TitleWithBackButtonLayout;

public final class JobDetailsSonicHeaderBinding implements ViewBinding {
  @NonNull
  private final TitleWithBackButtonLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TitleWithBackButtonLayout toolBar;

  @NonNull
  public final BaseTextView titleText;

  private JobDetailsSonicHeaderBinding(@NonNull TitleWithBackButtonLayout rootView,
      @NonNull MaterialButton backButton, @NonNull TitleWithBackButtonLayout toolBar,
      @NonNull BaseTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TitleWithBackButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsSonicHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.j0;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Because this cast comes after the button lookup, a missing back button is reported even
      // when the root also has the wrong type.
      TitleWithBackButtonLayout toolBar = (TitleWithBackButtonLayout) rootView;

      id = R.id.jc;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new JobDetailsSonicHeaderBinding((TitleWithBackButtonLayout) rootView, backButton,
          toolBar, titleText);
    }
    // Reached only by a break; turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
