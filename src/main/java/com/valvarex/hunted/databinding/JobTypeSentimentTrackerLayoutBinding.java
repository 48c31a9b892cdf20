/*
 * Binds the views of the job_type_sentiment_tracker_layout layout, rooted at a MaterialCardView,
 * to typed fields. inflate creates the tree and passes it to bind, which looks up five children by
 * id in a fixed order and stops at the first that is absent. A missing view raises a
 * NullPointerException carrying that id's resource name, so every field of a returned instance is
 * non-null.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseLinearLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;

public final class JobTypeSentimentTrackerLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final BaseLinearLayout labelContainer;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final Space spacer;

  /**
   * Parameters follow the order in which bind looks views up, not the field declaration order, so
   * a new view must be added at the matching position in both places.
   */
  private JobTypeSentimentTrackerLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull BaseLinearLayout labelContainer,
      @NonNull Space spacer, @NonNull ShapeableImageView iconImage,
      @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.labelContainer = labelContainer;
    this.spacer = spacer;
    this.iconImage = iconImage;
    this.labelView = labelView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTypeSentimentTrackerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with the parent given, so layout parameters come from the
    // parent; when attachToParent is true the root is added by hand, and bind still gets the card
    // itself.
    View root = inflater.inflate(R.layout.job_type_sentiment_tracker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTypeSentimentTrackerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the views for R.id.D4 and R.id.V4 exist but the lookup for R.id.d5 returns null,
    // id holds R.id.d5 at the break, the message names it, and the last two ids are never checked.
    missingId: {
      id = R.id.D4;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.V4;
      BaseLinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.d5;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.Y7;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.E9;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new JobTypeSentimentTrackerLayoutBinding((MaterialCardView) rootView, avatarImage,
          labelContainer, spacer, iconImage, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
