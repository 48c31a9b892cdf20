/*
 * Binds the views of the recommendation_hybrid_native_fragment_layout resource. inflate builds the
 * view tree and hands its root to bind. bind finds each required child by id, wraps the included
 * top card in its own binding, and returns one object with typed references. The root must be a
 * LinearLayoutCompat, and that same object is both getRoot() and the public layout field.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class RecommendationHybridNativeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same instance as rootView; bind casts the root once for each field and stores both.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding for the included child with id D9, built by HybridNativePageTopCardBinding.bind on
   * that child view rather than holding the raw view.
   */
  @NonNull
  public final HybridNativePageTopCardBinding topCard;

  private RecommendationHybridNativeFragmentLayoutBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat layout,
      @NonNull AppCompatImageView imageView, @NonNull NestedScrollView scrollView,
      @NonNull HybridNativePageTopCardBinding topCard) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationHybridNativeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationHybridNativeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching. The optional addView then attaches the root, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recommendation_hybrid_native_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationHybridNativeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // id keeps the last id looked up, so a failed lookup leaves the error naming the first missing
    // child in the order Z3, H4, D9. For example, with Z3 found and H4 absent, the message ends
    // with H4's resource name.
    missingId: {
      id = R.id.Z3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.H4;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.D9;
      View topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }
      HybridNativePageTopCardBinding binding_topCard = HybridNativePageTopCardBinding.bind(topCard);

      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      return new RecommendationHybridNativeFragmentLayoutBinding((LinearLayoutCompat) rootView,
          layout, imageView, scrollView, binding_topCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
