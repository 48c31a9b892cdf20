/*
 * Inflates or binds a filter row laid out as a RelativeLayout with a title and a content column,
 * and exposes them as typed fields. inflate creates the view tree and hands its root to bind. bind
 * finds the two children and fails with a NullPointerException that names the first absent one.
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
import com.valvarex.hunted.R;

public final class FilterEmploymentViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * This is not a child lookup: it is the root itself, so container and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  private FilterEmploymentViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView titleText, @NonNull LinearLayoutCompat contentLayout,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterEmploymentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build the root's layout
    // params from parent, while the next step decides whether to attach. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.filter_employment_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterEmploymentViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.E4;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.L7;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      return new FilterEmploymentViewHolderBinding((RelativeLayout) rootView, titleText,
          contentLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
