/*
 * Binds the job-detail parallax screen, whose root is a HybridCollapsingNativeContentLayout, and
 * builds it from child bindings. inflate creates the view tree from
 * R.layout.hybrid_parallax_layout and hands it to bind. bind looks up nine children by id: three
 * are used as plain views, and six are includes whose roots go to their own binding classes. The
 * first missing id aborts the bind with a NullPointerException that names it. The nested bind
 * calls for the collapsing and top-card sections throw the same way for views missing inside them.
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
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeContentLayout;

public final class HybridParallaxLayoutBinding implements ViewBinding {
  @NonNull
  private final HybridCollapsingNativeContentLayout rootView;

  @NonNull
  public final HybridCollapsingLayoutBinding collapsingLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final JobApplyButtonsLayoutBinding buttonLayout;

  @NonNull
  public final HybridNativePageTopCardBinding hybridNativePageTopCard;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NativeCardHiddenWebviewBinding webview;

  @NonNull
  public final ReadMoreViewBinding readMoreLayout;

  @NonNull
  public final BulkJobsLayoutBinding viewPager;

  private HybridParallaxLayoutBinding(@NonNull HybridCollapsingNativeContentLayout rootView,
      @NonNull HybridCollapsingLayoutBinding collapsingLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull JobApplyButtonsLayoutBinding buttonLayout,
      @NonNull HybridNativePageTopCardBinding hybridNativePageTopCard,
      @NonNull LinearLayoutCompat linearLayout, @NonNull NestedScrollView scrollView,
      @NonNull NativeCardHiddenWebviewBinding webview, @NonNull ReadMoreViewBinding readMoreLayout,
      @NonNull BulkJobsLayoutBinding viewPager) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.buttonLayout = buttonLayout;
    this.hybridNativePageTopCard = hybridNativePageTopCard;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.webview = webview;
    this.readMoreLayout = readMoreLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public HybridCollapsingNativeContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridParallaxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HybridParallaxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done by hand below. Inflation still uses parent
    // to build the root's layout params, and inflate returns the layout's own root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.hybrid_parallax_layout, parent, false);
    // Precondition: passing true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HybridParallaxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.t;
      View collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }
      // The collapsing section is bound at once, before later ids are checked. If a view inside it
      // is missing, HybridCollapsingLayoutBinding.bind throws first, even when a later sibling
      // here is also missing.
      HybridCollapsingLayoutBinding binding_collapsingLayout = HybridCollapsingLayoutBinding.bind(collapsingLayout);

      id = R.id.L1;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.Q3;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      JobApplyButtonsLayoutBinding binding_buttonLayout = JobApplyButtonsLayoutBinding.bind(buttonLayout);

      id = R.id.V3;
      View hybridNativePageTopCard = ViewBindings.findChildViewById(rootView, id);
      if (hybridNativePageTopCard == null) {
        break missingId;
      }
      HybridNativePageTopCardBinding binding_hybridNativePageTopCard = HybridNativePageTopCardBinding.bind(hybridNativePageTopCard);

      id = R.id.X3;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Z3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.K7;
      View webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      NativeCardHiddenWebviewBinding binding_webview = NativeCardHiddenWebviewBinding.bind(webview);

      id = R.id.w9;
      View readMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (readMoreLayout == null) {
        break missingId;
      }
      ReadMoreViewBinding binding_readMoreLayout = ReadMoreViewBinding.bind(readMoreLayout);

      id = R.id.Fb;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      BulkJobsLayoutBinding binding_viewPager = BulkJobsLayoutBinding.bind(viewPager);

      // The root is cast last, after all children were found, so a wrong root type surfaces as
      // ClassCastException only when no view is missing.
      return new HybridParallaxLayoutBinding((HybridCollapsingNativeContentLayout) rootView,
          binding_collapsingLayout, coordinatorLayout, binding_buttonLayout,
          binding_hybridNativePageTopCard, linearLayout, scrollView, binding_webview,
          binding_readMoreLayout, binding_viewPager);
    }
    // Reached only by a break; the exception message names the first id whose view was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
