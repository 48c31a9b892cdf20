/*
 * Wraps the LinearLayout root of a dialog layout with no child references; bind casts the view it
 * receives and performs no ID checks, so no missing-view error can arise.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeleteEmailChatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeleteEmailChatDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteEmailChatDialogBinding bind(@NonNull View rootView) {
    return new DeleteEmailChatDialogBinding((LinearLayout) rootView);
  }
}
