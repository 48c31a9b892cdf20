/*
 * Binds the julie_cv_confirm_layout tree, rooted at a LinearLayout, to a CircleImageView, two
 * BaseTextViews and a MaterialButton. inflate creates the tree and passes the root to bind. bind
 * looks up four ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find; otherwise it returns a binding with every field non-null.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class JulieCvConfirmLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatarImageView;

  public final BaseTextView titleTextView;

  public final MaterialButton button;

  public final BaseTextView subtitleTextView;

  /**
   * titleTextView and subtitleTextView share a type, so swapping them in bind's call would compile
   * and still bind the wrong views.
   */
  private JulieCvConfirmLayoutBinding(LinearLayout rootView,
      CircleImageView avatarImageView, BaseTextView titleTextView,
      MaterialButton button, BaseTextView subtitleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.titleTextView = titleTextView;
    this.button = button;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JulieCvConfirmLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.julie_cv_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieCvConfirmLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // R.id.R0 and R.id.Ub are also looked up by JulieCvPendingItemLayoutBinding. Each lookup
      // searches only under this binding's own rootView, so the two layouts do not interfere.
      id = R.id.R0;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.s6;
      BaseTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.v6;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Ub;
      BaseTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new JulieCvConfirmLayoutBinding((LinearLayout) rootView, avatarImageView, titleTextView,
          button, subtitleTextView);
    }
    // Example: R.id.R0 and R.id.s6 are found but R.id.v6 is missing. id holds R.id.v6, so the
    // message ends with its resource name, and R.id.Ub is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
