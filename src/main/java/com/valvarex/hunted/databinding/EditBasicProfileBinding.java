/*
 * Binds the edit_basic_profile layout, whose root is the custom LayoutEditBasicInformation view,
 * exposing three BaseTextViews, an AppCompatImageView, a CircleImageView and a MaterialButton. The
 * only inflate overload inflates the layout and hands its root to bind, which looks up six
 * children by ID in a fixed order and throws naming the first absent one. The root is cast to
 * LayoutEditBasicInformation only after every lookup succeeds.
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
import com.valvarex.hunted.R;
import com.valvarex.hunted.profileEdit.customLayout.LayoutEditBasicInformation;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EditBasicProfileBinding implements ViewBinding {
  /**
   * Typed as the custom view class, so getRoot gives callers its own methods without a cast.
   */
  @NonNull
  private final LayoutEditBasicInformation rootView;

  @NonNull
  public final BaseTextView nameText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView subtitleText;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final MaterialButton actionButton;

  private EditBasicProfileBinding(@NonNull LayoutEditBasicInformation rootView,
      @NonNull BaseTextView nameText, @NonNull AppCompatImageView iconView,
      @NonNull BaseTextView titleText, @NonNull BaseTextView subtitleText,
      @NonNull CircleImageView imageView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LayoutEditBasicInformation getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the layout's own root for bind; the parent only
    // supplies layout params, and addView attaches when requested.
    View root = inflater.inflate(R.layout.edit_basic_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBasicProfileBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which ID the error names: if several children are missing, only the
      // first in this sequence is reported.
      id = R.id.f3;
      BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.ed;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.qd;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rd;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.td;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Ed;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast to LayoutEditBasicInformation comes last, so a wrong root type surfaces as
      // ClassCastException only when all children exist.
      return new EditBasicProfileBinding((LayoutEditBasicInformation) rootView, nameText, iconView,
          titleText, subtitleText, imageView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
