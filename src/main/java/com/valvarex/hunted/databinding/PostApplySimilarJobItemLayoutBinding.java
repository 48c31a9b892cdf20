/*
 * Binds post_apply_similar_job_item_layout, whose root is a PostApplySimilarJobItemLayout. The
 * root holds a job image, four text views and two buttons. inflate creates the tree unattached and
 * passes its root to bind. bind looks up the seven children in a fixed order and builds the
 * binding, or throws a NullPointerException naming the first missing id. Field names follow this
 * binding. Each id is resolved only within this item's own tree.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.similar_jobs.items.PostApplySimilarJobItemLayout;

public final class PostApplySimilarJobItemLayoutBinding implements ViewBinding {
  @NonNull
  private final PostApplySimilarJobItemLayout rootView;

  @NonNull
  public final ShapeableImageView jobImage;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView companyText;

  @NonNull
  public final BaseTextView locationText;

  @NonNull
  public final BaseTextView salaryText;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton saveButton;

  private PostApplySimilarJobItemLayoutBinding(@NonNull PostApplySimilarJobItemLayout rootView,
      @NonNull ShapeableImageView jobImage, @NonNull BaseTextView titleText,
      @NonNull BaseTextView companyText, @NonNull BaseTextView locationText,
      @NonNull BaseTextView salaryText, @NonNull MaterialButton applyButton,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.jobImage = jobImage;
    this.titleText = titleText;
    this.companyText = companyText;
    this.locationText = locationText;
    this.salaryText = salaryText;
    this.applyButton = applyButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public PostApplySimilarJobItemLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent with attachToParent false gives the root the parent's layout params, while
   * the caller decides when the view is added.
   */
  @NonNull
  public static PostApplySimilarJobItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Must stay unattached here: with true, the inflater returns the parent, and bind would look
    // for children in the wrong view.
    View root = inflater.inflate(R.layout.post_apply_similar_job_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostApplySimilarJobItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The search covers only this item's root, so each bound item gets its own views even though
      // every item uses the same ids.
      id = R.id.p1;
      ShapeableImageView jobImage = ViewBindings.findChildViewById(rootView, id);
      if (jobImage == null) {
        break missingId;
      }

      id = R.id.O5;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.U5;
      BaseTextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.Y5;
      BaseTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.p6;
      BaseTextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.y9;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.za;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root of another class throws
      // ClassCastException here.
      return new PostApplySimilarJobItemLayoutBinding((PostApplySimilarJobItemLayout) rootView,
          jobImage, titleText, companyText, locationText, salaryText, applyButton, saveButton);
    }
    // For example, a missing R.id.y9 stops the walk after five successful lookups, and the message
    // ends with the resource name of R.id.y9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
