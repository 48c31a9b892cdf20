/*
 * Gives typed access to three required child views of a card whose root is a LastVisitedCardView.
 * Only bind is offered, so callers pass an already inflated tree. bind checks each child id in
 * order and throws a NullPointerException naming the first absent one; otherwise it builds a
 * binding in which the root and cardView are the same object.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.last_visited_card.LastVisitedCardView;

public final class LastVisitedJobCardBinding implements ViewBinding {
  @NonNull
  private final LastVisitedCardView rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final LastVisitedCardView cardView;

  private LastVisitedJobCardBinding(@NonNull LastVisitedCardView rootView,
      @NonNull BaseTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull BaseTextView subtitleText, @NonNull LastVisitedCardView cardView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LastVisitedCardView getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the LastVisitedCardView itself; the cast is done only after the three
   * child lookups succeed.
   */
  @NonNull
  public static LastVisitedJobCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.s1;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.S5;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.f6;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById searches only below the root, so this
      // view is passed as both the root and cardView.
      LastVisitedCardView cardView = (LastVisitedCardView) rootView;

      return new LastVisitedJobCardBinding(cardView, titleText, iconImage, subtitleText,
          cardView);
    }
    // id is the failed lookup, e.g. R.id.S5 when the title text exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
