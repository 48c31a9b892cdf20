/*
 * Binds a layout that is a single PlaceAutoCompleteTextView with no children to look up. bind only
 * checks the view for null and casts it, then stores the same object as both the root and
 * locationInput. There is no inflate method, so the caller supplies the view.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.places.base.PlaceAutoCompleteTextView;

public final class JulieChatbotLocationComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final PlaceAutoCompleteTextView rootView;

  @NonNull
  public final PlaceAutoCompleteTextView locationInput;

  private JulieChatbotLocationComponentLayoutBinding(@NonNull PlaceAutoCompleteTextView rootView,
      @NonNull PlaceAutoCompleteTextView locationInput) {
    this.rootView = rootView;
    this.locationInput = locationInput;
  }

  @Override
  @NonNull
  public PlaceAutoCompleteTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatbotLocationComponentLayoutBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at run time. The exception message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here.
    PlaceAutoCompleteTextView locationInput = (PlaceAutoCompleteTextView) rootView;

    return new JulieChatbotLocationComponentLayoutBinding((PlaceAutoCompleteTextView) rootView, locationInput);
  }
}
