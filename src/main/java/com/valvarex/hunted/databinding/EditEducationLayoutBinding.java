/*
 * Binds the edit_education_layout tree: a ConstraintLayout root holding a LinearLayout, three
 * BaseTextViews, an included view wrapped by CvFieldEmptyViewBinding and an image view. inflate
 * creates the tree and passes it to bind, which resolves each child by ID in order and throws on
 * the first one missing. innerLayout is not looked up; it is the root itself, so it and getRoot
 * return the same object.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class EditEducationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final BaseTextView firstText;

  @NonNull
  public final BaseTextView secondText;

  @NonNull
  public final CvFieldEmptyViewBinding emptyFieldView;

  @NonNull
  public final AppCompatImageView imageView;

  private EditEducationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull BaseTextView titleText,
      @NonNull ConstraintLayout innerLayout, @NonNull BaseTextView firstText,
      @NonNull BaseTextView secondText, @NonNull CvFieldEmptyViewBinding emptyFieldView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.innerLayout = innerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.emptyFieldView = emptyFieldView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEducationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. The root is added afterwards if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_education_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEducationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view ID that was not found.
    int id;
    missingId: {
      id = R.id.g;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.t2;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException. This happens
      // after g and t2 are found and outside the missing-ID path.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.V2;
      BaseTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.k3;
      BaseTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.z7;
      View emptyFieldView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFieldView == null) {
        break missingId;
      }
      // This is reached only when z7 was found, so the nested bind never receives null. Anything
      // it throws leaves this method without a result.
      CvFieldEmptyViewBinding binding_emptyFieldView = CvFieldEmptyViewBinding.bind(emptyFieldView);

      // The image view is checked last, so a layout missing both z7 and yd reports z7 and never
      // searches for yd.
      id = R.id.yd;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new EditEducationLayoutBinding((ConstraintLayout) rootView, contentLayout, titleText,
          innerLayout, firstText, secondText, binding_emptyFieldView, imageView);
    }
    // getResourceName turns the stored int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
