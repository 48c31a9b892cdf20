/*
 * Binds a ProfileStaticLayout root to three BaseTextViews, a MaterialButton, two
 * LinearLayoutCompats and an AppCompatImageView. Only bind is offered, so the caller must already
 * hold a view of that layout. bind looks up the seven children in a fixed order, casts the root
 * and returns the binding. If a child cannot be found, it throws a NullPointerException naming the
 * first missing ID.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.profileEdit.ProfileStaticLayout;

public final class StaticprofileLayoutBinding implements ViewBinding {
  @NonNull
  private final ProfileStaticLayout rootView;

  /**
   * Same object as rootView, taken from the same cast.
   */
  @NonNull
  public final ProfileStaticLayout contentLayout;

  @NonNull
  public final BaseTextView nameText;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final BaseTextView bioText;

  @NonNull
  public final LinearLayoutCompat detailsLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  private StaticprofileLayoutBinding(@NonNull ProfileStaticLayout rootView,
      @NonNull ProfileStaticLayout contentLayout, @NonNull BaseTextView nameText,
      @NonNull BaseTextView titleText, @NonNull MaterialButton editButton,
      @NonNull BaseTextView bioText, @NonNull LinearLayoutCompat detailsLayout,
      @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatImageView avatarImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.titleText = titleText;
    this.editButton = editButton;
    this.bioText = bioText;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ProfileStaticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticprofileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, title, edit button, bio, details, footer, avatar. If the first five
    // succeed and the footer is absent, id holds the sixth ID when the break fires, and the
    // message names it.
    missingId: {
      id = R.id.d2;
      BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.S2;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s4;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.E4;
      BaseTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.p5;
      LinearLayoutCompat detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.q5;
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.rb;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a missing child is reported
      // ahead of a root of the wrong type, which then fails with ClassCastException.
      ProfileStaticLayout contentLayout = (ProfileStaticLayout) rootView;

      return new StaticprofileLayoutBinding((ProfileStaticLayout) rootView, contentLayout, nameText,
          titleText, editButton, bioText, detailsLayout, footerLayout, avatarImage);
    }
    // Reached only through a break, with id set by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
