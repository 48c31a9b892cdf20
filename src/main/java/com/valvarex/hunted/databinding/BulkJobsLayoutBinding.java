/*
 * Binds a FrameLayout root to a loading container, its progress bar and a BulkJobsRecyclerView.
 * Only bind is provided, so the caller supplies an inflated root. The root doubles as the
 * container field, and the three children are looked up by id in order. A missing child ends bind
 * with a NullPointerException that names the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.ui.BulkJobsRecyclerView;

public final class BulkJobsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BulkJobsRecyclerView recyclerView;

  private BulkJobsLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat loadingContainer, @NonNull ProgressBar progressBar,
      @NonNull BulkJobsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkJobsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The root is reused as container with no lookup, since findChildViewById searches only
      // below the view it is given; a non-FrameLayout root fails at this cast before any lookup
      // runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.G0;
      LinearLayoutCompat loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.H0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.I0;
      BulkJobsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BulkJobsLayoutBinding((FrameLayout) rootView, container, loadingContainer,
          progressBar, recyclerView);
    }
    // Reached only through a break, at which point id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
