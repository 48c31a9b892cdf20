/*
 * Binds the places_powered_by_google_footer layout, whose entire tree is a single
 * AppCompatImageView. bind therefore has no children to look up: it only checks the root for null
 * and casts it.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.R;

public final class PlacesPoweredByGoogleFooterBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private PlacesPoweredByGoogleFooterBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesPoweredByGoogleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.places_powered_by_google_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesPoweredByGoogleFooterBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView throws ClassCastException here.
    return new PlacesPoweredByGoogleFooterBinding((AppCompatImageView) rootView);
  }
}
