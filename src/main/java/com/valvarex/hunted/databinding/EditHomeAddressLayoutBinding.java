/*
 * Holds typed references to three BaseTextViews and an image view in the edit_home_address_layout
 * tree, plus its ConstraintLayout root. inflate creates the tree and hands it to bind, which finds
 * each child by ID in order and throws naming the first ID not found. innerLayout is the root
 * itself, so it equals getRoot().
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class EditHomeAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView firstText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final BaseTextView secondText;

  @NonNull
  public final BaseTextView thirdText;

  @NonNull
  public final AppCompatImageView imageView;

  private EditHomeAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView firstText, @NonNull ConstraintLayout innerLayout,
      @NonNull BaseTextView secondText, @NonNull BaseTextView thirdText,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.innerLayout = innerLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHomeAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent supply layout params only. addView below runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_home_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHomeAddressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view ID that was not found.
    int id;
    missingId: {
      id = R.id.h;
      BaseTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The cast runs after h is found. A root of another type throws ClassCastException here, not
      // the missing-view exception.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.U2;
      BaseTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.cd;
      BaseTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This is checked last. For example, with h, U2 and cd all present but yd absent, id still
      // holds yd at the break and that name is reported.
      id = R.id.yd;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new EditHomeAddressLayoutBinding((ConstraintLayout) rootView, firstText, innerLayout,
          secondText, thirdText, imageView);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
