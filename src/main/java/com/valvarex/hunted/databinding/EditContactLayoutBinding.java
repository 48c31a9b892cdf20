/*
 * Binds the edit_contact_layout: a ConstraintLayout root holding title, name and email text views
 * and an edit icon. The three-argument inflate inflates the layout and hands the root to bind,
 * which looks up the four children by ID and throws naming the first missing one. The root is
 * exposed both through getRoot and as contentLayout.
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

public final class EditContactLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * The same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BaseTextView nameText;

  @NonNull
  public final BaseTextView emailText;

  @NonNull
  public final AppCompatImageView editIcon;

  private EditContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull BaseTextView nameText, @NonNull BaseTextView emailText,
      @NonNull AppCompatImageView editIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.u1;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a non-ConstraintLayout root throws
      // ClassCastException before the name, email and icon are checked, while a missing title is
      // still reported first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.W2;
      BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.hd;
      BaseTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.yd;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the public field, so both
      // refer to the same view.
      return new EditContactLayoutBinding(contentLayout, titleText, contentLayout, nameText,
          emailText, editIcon);
    }
    // id still holds whichever of the four lookup IDs returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
