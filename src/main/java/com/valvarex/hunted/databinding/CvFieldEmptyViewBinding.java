/*
 * Binds a RelativeLayout holding a title, a subtitle, an empty-state text and an inner
 * RelativeLayout, all found by ID. There is no inflate method, so the caller supplies the inflated
 * root to bind, which checks the children in the order below and throws with the resource name of
 * the first one not found. The finished binding keeps all five references fixed.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class CvFieldEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Unlike rootView, this is a separate child found under its own ID, not the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final BaseTextView emptyText;

  private CvFieldEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView titleText, @NonNull RelativeLayout contentLayout,
      @NonNull BaseTextView subtitleText, @NonNull BaseTextView emptyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFieldEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.A3;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A null here stops the checks, so subtitle and empty text stay unverified and only this ID
      // appears in the error.
      id = R.id.B3;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.O3;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.t7;
      BaseTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new CvFieldEmptyViewBinding((RelativeLayout) rootView, titleText, contentLayout,
          subtitleText, emptyText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
