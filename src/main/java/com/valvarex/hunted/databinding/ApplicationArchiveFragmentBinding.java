/*
 * Gives typed access to the views of the application archive fragment layout, so callers can reach
 * them without repeated lookups. The inflate overloads build the tree from
 * R.layout.application_archive_fragment and pass its root to bind. bind finds each required child,
 * casts the root, and hands everything to the private constructor. After bind returns, every field
 * is non-null and final. If a required child is missing, the object is never built and an
 * exception names that child's resource.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.home.applications.archive.ApplicationArchiveContentLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class ApplicationArchiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ApplicationArchiveContentLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Refers to the same object as rootView, cast once in bind and exposed publicly under this name.
   */
  @NonNull
  public final ApplicationArchiveContentLayout withViewBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ApplicationArchiveFragmentBinding(@NonNull ApplicationArchiveContentLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ApplicationArchiveContentLayout withViewBinding,
      @NonNull ProgressBar progressBar, @NonNull BaseRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.withViewBinding = withViewBinding;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ApplicationArchiveContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself rather than
    // the parent. A given parent then only supplies layout params, and addView below attaches it
    // explicitly. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.application_archive_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationArchiveFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it still holds that view's id for the
    // message below.
    int id;
    missingId: {
      id = R.id.x;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast only after the frame lookup succeeds. A missing frame is therefore
      // reported by id even when the root has the wrong type. Otherwise a wrong root type throws
      // ClassCastException here.
      ApplicationArchiveContentLayout withViewBinding = (ApplicationArchiveContentLayout) rootView;

      id = R.id.y;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.z;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.A;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ApplicationArchiveFragmentBinding((ApplicationArchiveContentLayout) rootView, frameLayout, withViewBinding, progressBar, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its "package:type/entry"
    // name. For example, if the progress bar is absent, id holds the progress bar's id and the
    // exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
