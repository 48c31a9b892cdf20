/*
 * Gives typed access to the divider, icon and text of the location_item_layout resource, whose
 * root is a RelativeLayout. inflate builds the tree and bind resolves the three children in a
 * fixed order. The binding is constructed only when all three are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class LocationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final AppCompatTextView locationText;

  /**
   * Private, so every instance comes from bind with all three children already confirmed non-null.
   */
  private LocationItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView locationIcon, @NonNull AppCompatTextView locationText) {
    this.rootView = rootView;
    this.divider = divider;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters during inflation; the view joins the parent by
   * addView only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.g5;
      // Typed as plain View, so any view class with id g5 satisfies this lookup; the other two
      // must match their declared classes or a ClassCastException follows.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.h5;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.jc;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new LocationItemLayoutBinding((RelativeLayout) rootView, divider, locationIcon,
          locationText);
    }
    // id holds the lookup that failed, so a missing R.id.jc, for example, is named while the
    // earlier found views are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
