/*
 * Binds a LinearLayoutCompat row root to its checkbox, icons, text views, containers and a nested
 * BulkJobExpendableDetailLayoutBinding. Only bind is offered, so the row must already be inflated.
 * bind looks up each child by id in a fixed order and binds the expandable detail child through
 * that class's own bind. It returns a holder whose final public fields callers use directly, with
 * getRoot returning the cast root.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;

public final class BulkJobItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemContainer;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat actionContainer;

  /**
   * Holds the detail binding, which in turn holds the employment details binding, so callers reach
   * the innermost views through two levels of fields.
   */
  @NonNull
  public final BulkJobExpendableDetailLayoutBinding expandableDetail;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView subtitleText;

  private BulkJobItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemContainer, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatImageView itemIcon, @NonNull LinearLayoutCompat infoContainer,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayoutCompat actionContainer,
      @NonNull BulkJobExpendableDetailLayoutBinding expandableDetail,
      @NonNull BaseTextView titleText, @NonNull BaseTextView subtitleText) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.checkBox = checkBox;
    this.itemIcon = itemIcon;
    this.infoContainer = infoContainer;
    this.avatarImage = avatarImage;
    this.actionContainer = actionContainer;
    this.expandableDetail = expandableDetail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkJobItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Because id is set before every lookup, the break leaves it at the failing id; with nine
    // lookups in order, a row missing both the checkbox and the title reports only the checkbox.
    missingId: {
      id = R.id.F0;
      LinearLayoutCompat itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.U0;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.E3;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.G3;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.d4;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.e4;
      LinearLayoutCompat actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.Q5;
      View expandableDetail = ViewBindings.findChildViewById(rootView, id);
      if (expandableDetail == null) {
        break missingId;
      }
      // BulkJobExpendableDetailLayoutBinding.bind looks up its own children and throws a
      // NullPointerException naming the inner id it misses; that exception skips every lookup
      // below.
      BulkJobExpendableDetailLayoutBinding binding_expandableDetail = BulkJobExpendableDetailLayoutBinding.bind(expandableDetail);

      id = R.id.i6;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ga;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The rootView parameter is typed View, so this cast is where a root of any other type fails
      // with a ClassCastException; itemContainer is a separate child found by id, not the root.
      return new BulkJobItemLayoutBinding((LinearLayoutCompat) rootView, itemContainer, checkBox,
          itemIcon, infoContainer, avatarImage, actionContainer, binding_expandableDetail,
          titleText, subtitleText);
    }
    // Turns the numeric id into its full resource name in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
