/*
 * Wraps a RemindMeToApplyLaterView root and its single required text child N9. Only bind is
 * offered here, so the view must already exist when it is called.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.reminder_experiment.RemindMeToApplyLaterView;

public final class RemindMeLaterViewExpBinding implements ViewBinding {
  @NonNull
  private final RemindMeToApplyLaterView rootView;

  @NonNull
  public final BaseTextView laterText;

  /**
   * Same object as rootView, cast once from the bound view.
   */
  @NonNull
  public final RemindMeToApplyLaterView reminderView;

  private RemindMeLaterViewExpBinding(@NonNull RemindMeToApplyLaterView rootView,
      @NonNull BaseTextView laterText, @NonNull RemindMeToApplyLaterView reminderView) {
    this.rootView = rootView;
    this.laterText = laterText;
    this.reminderView = reminderView;
  }

  @Override
  @NonNull
  public RemindMeToApplyLaterView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindMeLaterViewExpBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // before the N9 check runs.
    RemindMeToApplyLaterView reminderView = (RemindMeToApplyLaterView) rootView;

    int id = R.id.N9;
    BaseTextView laterText = ViewBindings.findChildViewById(rootView, id);
    // An absent N9 throws a NullPointerException carrying its resource name instead of returning a
    // partial binding.
    if (laterText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RemindMeLaterViewExpBinding((RemindMeToApplyLaterView) rootView, laterText,
        reminderView);
  }
}
