/*
 * Binds the tnc_content_layout screen: a ConstraintLayout root containing two included
 * sub-layouts. Each sub-layout is exposed as its own nested binding rather than as a raw view.
 * bind finds each included view by id and immediately binds it with TncLayoutBinding.bind or
 * ToolbarWithBackArrowBinding.bind. Those calls can throw their own missing-view errors, so
 * callers get either a fully wired tree or an exception. The one-argument inflate is shorthand for
 * inflating with no parent and no attaching.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class TncContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TncLayoutBinding layout;

  @NonNull
  public final ToolbarWithBackArrowBinding toolbar;

  private TncContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TncLayoutBinding layout, @NonNull ToolbarWithBackArrowBinding toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container and is not
    // attached anywhere; the caller places it, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_content_layout, parent, false);
    // Attaching by hand after inflating means a true attachToParent needs a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.oc;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar is looked up, so a child missing inside this
      // include throws from TncLayoutBinding first, even when the toolbar is absent too.
      TncLayoutBinding binding_layout = TncLayoutBinding.bind(layout);

      id = R.id.Bc;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar include can likewise throw its own missing-view exception for the
      // include's inner button or text view.
      ToolbarWithBackArrowBinding binding_toolbar = ToolbarWithBackArrowBinding.bind(toolbar);

      return new TncContentLayoutBinding((ConstraintLayout) rootView, binding_layout,
          binding_toolbar);
    }
    // Only the ids checked directly here end up in this message; failures inside the nested binds
    // are reported by those classes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
