/*
 * Binds the views of the recommendation_hybrid_parallax_fragment_layout resource. inflate builds
 * the tree and passes its root to bind. bind finds four required children under the
 * LinearLayoutCompat root, turns the two included layouts (ids t and D9) into their own binding
 * objects, and returns one holder for all of them. Fields are set once in the private constructor,
 * and the root serves both getRoot() and the layout field.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class RecommendationHybridParallaxFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Wrapper produced by HybridCollapsingLayoutBinding.bind over the child with id t, not the raw
   * view.
   */
  @NonNull
  public final HybridCollapsingLayoutBinding collapsingLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Refers to the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HybridNativePageTopCardBinding topCard;

  private RecommendationHybridParallaxFragmentLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HybridCollapsingLayoutBinding collapsingLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayoutCompat layout,
      @NonNull NestedScrollView scrollView, @NonNull HybridNativePageTopCardBinding topCard) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.layout = layout;
    this.scrollView = scrollView;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationHybridParallaxFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationHybridParallaxFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommendation_hybrid_parallax_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationHybridParallaxFragmentLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // Lookups run t, L1, Z3, D9, and each one assigns id first, so a break leaves id at the
    // missing child. For example, with t present but L1 absent the error reports L1. The nested
    // bind for t runs before L1 is checked.
    missingId: {
      id = R.id.t;
      View collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }
      HybridCollapsingLayoutBinding binding_collapsingLayout = HybridCollapsingLayoutBinding.bind(collapsingLayout);

      id = R.id.L1;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.Z3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.D9;
      View topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }
      HybridNativePageTopCardBinding binding_topCard = HybridNativePageTopCardBinding.bind(topCard);

      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      return new RecommendationHybridParallaxFragmentLayoutBinding((LinearLayoutCompat) rootView,
          binding_collapsingLayout, coordinatorLayout, layout, scrollView, binding_topCard);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
