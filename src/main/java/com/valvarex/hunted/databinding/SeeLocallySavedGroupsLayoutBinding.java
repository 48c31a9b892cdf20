/*
 * Binds the see_locally_saved_groups_layout resource: a RelativeLayout root holding a status text,
 * a progress bar and a BaseRecyclerView, all required. inflate creates the tree and can attach it.
 * bind checks the three children and returns a holder whose contentLayout field and getRoot() are
 * the same root view.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class SeeLocallySavedGroupsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseTextView statusText;

  /**
   * The app's own recycler subclass. If id va resolves to a view of another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView recyclerView;

  private SeeLocallySavedGroupsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull BaseTextView statusText, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeLocallySavedGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent-based layout params but leaves attaching to the addView
    // call below.
    View root = inflater.inflate(R.layout.see_locally_saved_groups_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeLocallySavedGroupsLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // The order is A0, Q8, then va. The root cast sits between Q8 and va, so a missing va is
    // reported only after the cast succeeds.
    missingId: {
      id = R.id.A0;
      BaseTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Q8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.va;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SeeLocallySavedGroupsLayoutBinding((RelativeLayout) rootView, contentLayout,
          progressBar, statusText, recyclerView);
    }
    // id holds whichever lookup failed. For example, A0 and Q8 found but va absent gives a message
    // ending in va's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
