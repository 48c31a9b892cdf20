/*
 * Binds the saved_jobs_expiry_header layout. inflate builds it and can add it to a parent, and
 * bind gathers two text views and a divider under the LinearLayoutCompat root into one holder.
 * Only the three-argument inflate exists, so callers always pass a parent argument, which may be
 * null when attachToParent is false.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class SavedJobsExpiryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a plain View, so any widget class may carry id V4 in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  private SavedJobsExpiryHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.divider = divider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedJobsExpiryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps the parent-derived layout
    // params while bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.saved_jobs_expiry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedJobsExpiryHeaderBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // Children are checked in the order R3, S3, V4. The first null breaks out with id still set to
    // it, so the thrown message names that child.
    missingId: {
      id = R.id.R3;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.S3;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.V4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SavedJobsExpiryHeaderBinding((LinearLayoutCompat) rootView, divider, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
