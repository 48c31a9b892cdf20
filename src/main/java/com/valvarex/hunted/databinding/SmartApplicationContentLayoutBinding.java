/*
 * Binds the smart application content layout. Both inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind locates a progress bar, a BaseRecyclerView, a
 * SwipeRefreshLayout, a FrameLayout and an embedded description view, then stores them in final
 * fields. The embedded description view is bound by SmartApplicationDescriptionViewBinding.bind,
 * so its three children must also be present. Any child that is not found stops binding with a
 * NullPointerException naming its resource, and no partial binding is returned.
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
import com.valvarex.hunted.home.applications.smart_apply.SmartApplicationContentLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class SmartApplicationContentLayoutBinding implements ViewBinding {
  /**
   * Refers to the same object as rootView, because bind casts the one root view for both fields.
   */
  public final SmartApplicationContentLayout contentLayout;

  public final ProgressBar progressBar;

  public final BaseRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final FrameLayout frameLayout;

  public final SmartApplicationDescriptionViewBinding descriptionBinding;

  private final SmartApplicationContentLayout rootView;

  private SmartApplicationContentLayoutBinding(@NonNull SmartApplicationContentLayout rootView,
      @NonNull SmartApplicationContentLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull BaseRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull SmartApplicationDescriptionViewBinding descriptionBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.frameLayout = frameLayout;
    this.descriptionBinding = descriptionBinding;
  }

  @Override
  @NonNull
  public SmartApplicationContentLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static SmartApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent only supplies layout params;
   * the view is added by hand afterwards, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static SmartApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_application_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplicationContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so any break leaves the first absent child's ID for
    // the message below. For example, if the progress bar and recycler view are found but the
    // SwipeRefreshLayout is not, the exception names that third ID.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      SmartApplicationContentLayout contentLayout = (SmartApplicationContentLayout) rootView;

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

      id = R.id.bb;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.db;
      // Found as a plain View because the nested binding performs its own typed lookups on it.
      View descriptionBinding = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBinding == null) {
        break missingId;
      }
      SmartApplicationDescriptionViewBinding binding_descriptionBinding = SmartApplicationDescriptionViewBinding.bind(descriptionBinding);

      return new SmartApplicationContentLayoutBinding((SmartApplicationContentLayout) rootView,
          contentLayout, progressBar, recyclerView, swipeRefreshLayout, frameLayout,
          binding_descriptionBinding);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
