/*
 * Binds the search_list_header layout, a ConstraintLayout root with one required BaseTextView
 * child, I4. inflate creates the root and can attach it, then bind builds the holder.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class SearchListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root, the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final BaseTextView headerText;

  private SearchListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull BaseTextView headerText) {
    this.rootView = rootView;
    this.layout = layout;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListHeaderBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root cast comes before any id is assigned, so a wrong root type throws
      // ClassCastException instead of reaching the error path. id is read only after I4 has been
      // assigned, which keeps it definitely assigned at the throw.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.I4;
      BaseTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new SearchListHeaderBinding((ConstraintLayout) rootView, layout, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
