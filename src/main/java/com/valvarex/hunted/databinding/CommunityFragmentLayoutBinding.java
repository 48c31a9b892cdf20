/*
 * Binds the community_fragment_layout resource, whose root is a CommunityCustomLayout, to a
 * recycler view, a swipe refresh layout, a text view, a progress bar and a nested action bar
 * binding. Callers inflate through either inflate overload or pass an existing root to bind. bind
 * casts the root into containerLayout and finds the children by id in order. It delegates the
 * action bar child to CommunityActionbarLayoutBinding.bind and throws naming the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.community.views.CommunityCustomLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class CommunityFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final CommunityCustomLayout rootView;

  @NonNull
  public final CommunityCustomLayout containerLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the nested binding, whose root and titleText are the same text view found under this
   * layout.
   */
  @NonNull
  public final CommunityActionbarLayoutBinding actionbar;

  @NonNull
  public final BaseTextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  private CommunityFragmentLayoutBinding(@NonNull CommunityCustomLayout rootView,
      @NonNull CommunityCustomLayout containerLayout, @NonNull BaseRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CommunityActionbarLayoutBinding actionbar,
      @NonNull BaseTextView emptyText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionbar = actionbar;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @NonNull
  public CommunityCustomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Taken by cast before any lookup, so a root of the wrong type fails with ClassCastException
      // before missing children are checked.
      CommunityCustomLayout containerLayout = (CommunityCustomLayout) rootView;

      id = R.id.j1;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.k1;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.K4;
      // Found as a plain View and then handed to the nested bind, which needs it to be an
      // AppCompatTextView.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind casts the found view, so a non-text view at this id throws
      // ClassCastException here rather than the missing-view exception.
      CommunityActionbarLayoutBinding binding_actionbar = CommunityActionbarLayoutBinding.bind(actionbar);

      id = R.id.u7;
      BaseTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.S8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CommunityFragmentLayoutBinding((CommunityCustomLayout) rootView, containerLayout,
          recyclerView, refreshLayout, binding_actionbar, emptyText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
