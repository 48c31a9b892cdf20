/*
 * Binds the hybrid parallax native layout, whose SmartApplyHybridParallaxNativeContentLayout root
 * contains a CoordinatorLayout, a LinearLayoutCompat, a NestedScrollView and four embedded views.
 * Each embedded view is found as a plain View and wrapped by its own binding's bind method: a
 * collapsing layout, a top card, a hidden web view and the buttons layout. inflate creates the
 * tree from the layout resource and calls bind. bind works through the IDs in a fixed order and
 * builds the binding only after every lookup and nested bind has succeeded. A failed direct lookup
 * throws a NullPointerException naming its ID.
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
import com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.layouts.SmartApplyHybridParallaxNativeContentLayout;

public final class SmartApplyHybridParallaxNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartApplyHybridParallaxNativeContentLayout rootView;

  @NonNull
  public final HybridCollapsingLayoutBinding collapsingLayoutBinding;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView; it is cast from the root partway through bind.
   */
  @NonNull
  public final SmartApplyHybridParallaxNativeContentLayout contentLayout;

  @NonNull
  public final HybridNativePageTopCardBinding topCardBinding;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NativeCardHiddenWebviewBinding webviewBinding;

  @NonNull
  public final SmartApplyButtonsLayoutBinding buttonsBinding;

  private SmartApplyHybridParallaxNativeLayoutBinding(
      @NonNull SmartApplyHybridParallaxNativeContentLayout rootView,
      @NonNull HybridCollapsingLayoutBinding collapsingLayoutBinding,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SmartApplyHybridParallaxNativeContentLayout contentLayout,
      @NonNull HybridNativePageTopCardBinding topCardBinding,
      @NonNull LinearLayoutCompat linearLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull NativeCardHiddenWebviewBinding webviewBinding,
      @NonNull SmartApplyButtonsLayoutBinding buttonsBinding) {
    this.rootView = rootView;
    this.collapsingLayoutBinding = collapsingLayoutBinding;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.topCardBinding = topCardBinding;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.webviewBinding = webviewBinding;
    this.buttonsBinding = buttonsBinding;
  }

  @Override
  @NonNull
  public SmartApplyHybridParallaxNativeContentLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root has no container layout params.
   */
  @NonNull
  public static SmartApplyHybridParallaxNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does it afterwards when asked, which needs a non-null
   * parent.
   */
  @NonNull
  public static SmartApplyHybridParallaxNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_apply_hybrid_parallax_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplyHybridParallaxNativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nested binds run as soon as their view is found, so one of them can throw before later IDs
    // are checked. Such an exception leaves this method directly and skips the message built
    // below.
    missingId: {
      id = R.id.t;
      View collapsingLayoutBinding = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayoutBinding == null) {
        break missingId;
      }
      HybridCollapsingLayoutBinding binding_collapsingLayoutBinding = HybridCollapsingLayoutBinding.bind(collapsingLayoutBinding);

      id = R.id.L1;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A wrong root type is detected only after the collapsing
      // layout and coordinator are found, and before the remaining children are searched.
      SmartApplyHybridParallaxNativeContentLayout contentLayout = (SmartApplyHybridParallaxNativeContentLayout) rootView;

      id = R.id.V3;
      View topCardBinding = ViewBindings.findChildViewById(rootView, id);
      if (topCardBinding == null) {
        break missingId;
      }
      HybridNativePageTopCardBinding binding_topCardBinding = HybridNativePageTopCardBinding.bind(topCardBinding);

      id = R.id.X3;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Z3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.K7;
      View webviewBinding = ViewBindings.findChildViewById(rootView, id);
      if (webviewBinding == null) {
        break missingId;
      }
      NativeCardHiddenWebviewBinding binding_webviewBinding = NativeCardHiddenWebviewBinding.bind(webviewBinding);

      id = R.id.cb;
      View buttonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBinding == null) {
        break missingId;
      }
      // This nested bind needs both of its buttons. A missing button inside the buttons view
      // throws from SmartApplyButtonsLayoutBinding, naming that button's ID rather than this
      // layout's.
      SmartApplyButtonsLayoutBinding binding_buttonsBinding = SmartApplyButtonsLayoutBinding.bind(buttonsBinding);

      return new SmartApplyHybridParallaxNativeLayoutBinding((SmartApplyHybridParallaxNativeContentLayout) rootView,
          binding_collapsingLayoutBinding, coordinatorLayout, contentLayout, binding_topCardBinding,
          linearLayout, nestedScrollView, binding_webviewBinding, binding_buttonsBinding);
    }
    // For example, if everything up to the nested scroll view is found but the hidden web view is
    // absent, id holds the web view's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
