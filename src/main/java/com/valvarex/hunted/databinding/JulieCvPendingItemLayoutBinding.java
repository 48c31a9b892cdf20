/*
 * Binds the julie_cv_pending_item_layout tree, rooted at a LinearLayout, to a CircleImageView, two
 * BaseTextViews and the root itself, exposed again as contentLayout. inflate builds the tree and
 * hands its root to bind. bind checks three ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class JulieCvPendingItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatarImageView;

  public final BaseTextView titleTextView;

  /**
   * The same object as rootView, assigned by a cast in bind.
   */
  public final LinearLayout contentLayout;

  public final BaseTextView subtitleTextView;

  /**
   * titleTextView and subtitleTextView share a type, as do rootView and contentLayout, so argument
   * order alone decides which field gets which view.
   */
  private JulieCvPendingItemLayoutBinding(LinearLayout rootView,
      CircleImageView avatarImageView, BaseTextView titleTextView,
      LinearLayout contentLayout, BaseTextView subtitleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.titleTextView = titleTextView;
    this.contentLayout = contentLayout;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JulieCvPendingItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.julie_cv_pending_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieCvPendingItemLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.R0;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.t6;
      BaseTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Taken from the root by cast, so it is never reported missing. The cast sits between the
      // R.id.t6 and R.id.Ub lookups, so a root that is not a LinearLayout throws
      // ClassCastException before R.id.Ub is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.Ub;
      BaseTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      return new JulieCvPendingItemLayoutBinding((LinearLayout) rootView, avatarImageView,
          titleTextView, contentLayout, subtitleTextView);
    }
    // Example: R.id.R0 is found but R.id.t6 is missing. The break leaves id at R.id.t6, so the
    // message ends with that name, and R.id.Ub is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
