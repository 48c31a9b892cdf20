/*
 * Holds typed references for the julie_chatbot_location_layout layout: a FrameLayout root and a
 * PlaceAutoCompleteTextView inside it. inflate creates the tree and hands its root to bind, which
 * finds the text view by R.id.cd and throws a NullPointerException naming that id if it is absent.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.places.base.PlaceAutoCompleteTextView;

public final class JulieChatbotLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed as a public field while rootView stays private.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlaceAutoCompleteTextView locationInput;

  private JulieChatbotLocationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container,
      @NonNull PlaceAutoCompleteTextView locationInput) {
    this.rootView = rootView;
    this.container = container;
    this.locationInput = locationInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatbotLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent, so bind gets the FrameLayout it
    // casts.
    View root = inflater.inflate(R.layout.julie_chatbot_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatbotLocationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when R.id.cd is present.
      FrameLayout container = (FrameLayout) rootView;

      // This is the only lookup, so a missing-id error from this method always names R.id.cd.
      id = R.id.cd;
      PlaceAutoCompleteTextView locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      return new JulieChatbotLocationLayoutBinding((FrameLayout) rootView, container, locationInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
