/*
 * Binds the application tab's content layout, inflated from R.layout.application_content_layout,
 * to typed final fields. Both inflate overloads end in bind. bind searches the root for a frame, a
 * progress bar, a recycler view and a swipe-refresh container, in that order, and casts the root
 * to ApplicationContentLayout. The first child that cannot be found aborts construction with a
 * NullPointerException naming its resource.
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
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationContentLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class ApplicationContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ApplicationContentLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same instance as rootView, cast once in bind.
   */
  @NonNull
  public final ApplicationContentLayout withViewBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ApplicationContentLayoutBinding(@NonNull ApplicationContentLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ApplicationContentLayout withViewBinding,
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
  public ApplicationContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root carries no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root and not the parent.
    // attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.application_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationContentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can name the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.F;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast sits after the frame check. A root of another type only throws ClassCastException
      // once the frame has been found.
      ApplicationContentLayout withViewBinding = (ApplicationContentLayout) rootView;

      id = R.id.Q;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.R;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.S;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which keeps the @NonNull promises on
      // the fields.
      return new ApplicationContentLayoutBinding((ApplicationContentLayout) rootView, frameLayout, withViewBinding, progressBar, recyclerView, swipeRefreshLayout);
    }
    // Only break statements land here. The int id is resolved to a readable resource name for the
    // exception, e.g. a missing swipe-refresh container yields its own id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
