/*
 * Binds post_apply_similar_job_complete_description_layout, whose root is a
 * PostApplyCompleteDescriptionLayout. The root holds a job image, a company logo, four text views
 * and a button. Both inflate forms end in bind. bind looks up the seven children in a fixed order
 * and returns the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.similar_jobs.bottom_dialog.PostApplyCompleteDescriptionLayout;

public final class PostApplySimilarJobCompleteDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final PostApplyCompleteDescriptionLayout rootView;

  /**
   * A ShapeableImageView, so a view with this id but a different class would fail only when the
   * typed result is used.
   */
  @NonNull
  public final ShapeableImageView jobImage;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView locationText;

  @NonNull
  public final BaseTextView salaryText;

  @NonNull
  public final BaseTextView dateText;

  @NonNull
  public final MaterialButton viewButton;

  private PostApplySimilarJobCompleteDescriptionLayoutBinding(
      @NonNull PostApplyCompleteDescriptionLayout rootView,
      @NonNull ShapeableImageView jobImage, @NonNull AppCompatImageView companyLogo,
      @NonNull BaseTextView titleText, @NonNull BaseTextView locationText,
      @NonNull BaseTextView salaryText, @NonNull BaseTextView dateText,
      @NonNull MaterialButton viewButton) {
    this.rootView = rootView;
    this.jobImage = jobImage;
    this.companyLogo = companyLogo;
    this.titleText = titleText;
    this.locationText = locationText;
    this.salaryText = salaryText;
    this.dateText = dateText;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public PostApplyCompleteDescriptionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostApplySimilarJobCompleteDescriptionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes are then ignored until the caller
    // adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostApplySimilarJobCompleteDescriptionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.post_apply_similar_job_complete_description_layout, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostApplySimilarJobCompleteDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, so ids that also appear in other layouts
      // resolve to this tree's views.
      id = R.id.p1;
      ShapeableImageView jobImage = ViewBindings.findChildViewById(rootView, id);
      if (jobImage == null) {
        break missingId;
      }

      id = R.id.Z1;
      AppCompatImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.O5;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.U5;
      BaseTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.Y5;
      BaseTextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.p6;
      BaseTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.za;
      MaterialButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // All seven views were found. The root must be a PostApplyCompleteDescriptionLayout, or the
      // cast throws ClassCastException.
      return new PostApplySimilarJobCompleteDescriptionLayoutBinding((PostApplyCompleteDescriptionLayout) rootView,
          jobImage, companyLogo, titleText, locationText, salaryText, dateText, viewButton);
    }
    // The reported name follows lookup order. If both R.id.Y5 and R.id.za are absent, only R.id.Y5
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
