/*
 * Binds the tnc_fragment_layout screen: a ConstraintLayout root holding an image view and an
 * included sub-layout. The included sub-layout is exposed as a TncLayoutBinding. bind checks the
 * image first, then finds the include and binds it through TncLayoutBinding.bind. A missing view
 * at either level raises an exception naming it. The one-argument inflate forwards with no parent
 * and no attaching.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class TncFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TncLayoutBinding layout;

  private TncFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TncLayoutBinding layout) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_fragment_layout, parent, false);
    // A true attachToParent relies on parent being non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Y1;
      // The image is looked up first, so when both the image and the include are missing the
      // exception names the image's id.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pc;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // This nested bind casts the include's root to TncView and looks up its own children,
      // throwing on its own if any is absent.
      TncLayoutBinding binding_layout = TncLayoutBinding.bind(layout);

      return new TncFragmentLayoutBinding((ConstraintLayout) rootView, image, binding_layout);
    }
    // For example, if the image exists but the include does not, id was last set to R.id.pc, so
    // that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
