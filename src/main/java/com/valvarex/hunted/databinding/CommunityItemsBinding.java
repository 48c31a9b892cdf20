/*
 * Binds the community_items resource, whose root is a RelativeLayout, to its text views, an image,
 * a card, a footer container and the root itself as container. inflate, in either overload,
 * creates the view and defers to bind. bind resolves seven children by id in order and takes the
 * root by cast after them. It returns the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;

public final class CommunityItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final BaseTextView dateText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayoutCompat footerContainer;

  @NonNull
  public final BaseTextView countText;

  /**
   * Same object as rootView, set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  private CommunityItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView titleText, @NonNull ShapeableImageView imageView,
      @NonNull BaseTextView subtitleText, @NonNull BaseTextView dateText,
      @NonNull MaterialCardView cardView, @NonNull LinearLayoutCompat footerContainer,
      @NonNull BaseTextView countText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.cardView = cardView;
    this.footerContainer = footerContainer;
    this.countText = countText;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.community_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each id is stored before its lookup, so a break carries the failed id out; if the card and
    // footer container are both missing, only the card is named, since the footer lookup never
    // runs.
    missingId: {
      id = R.id.e0;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f0;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.g0;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.h1;
      BaseTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.l5;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.P6;
      LinearLayoutCompat footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.Q6;
      BaseTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Cast after all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException only at this point.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CommunityItemsBinding((RelativeLayout) rootView, titleText, imageView, subtitleText,
          dateText, cardView, footerContainer, countText, container);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
