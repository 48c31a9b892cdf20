/*
 * Binds post_apply_smart_apply_fragment_layout, whose root is a
 * PostApplyTurnOnSmartApplyFragmentLayout holding two included sections. bind resolves R.id.D into
 * an ApplicationDoneLayoutBinding and R.id.Oc into a PostApplySmartApplyOnLayoutBinding, so this
 * binding holds two nested bindings rather than individual widgets. Both inflate overloads funnel
 * into bind, and a missing section aborts with a NullPointerException that names its ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.turn_on_smart_apply.PostApplyTurnOnSmartApplyFragmentLayout;

public final class PostApplySmartApplyFragmentLayoutBinding implements ViewBinding {

  @NonNull
  private final PostApplyTurnOnSmartApplyFragmentLayout rootView;

  @NonNull
  public final ApplicationDoneLayoutBinding applicationDone;

  @NonNull
  public final PostApplySmartApplyOnLayoutBinding smartApplyOn;

  private PostApplySmartApplyFragmentLayoutBinding(
      @NonNull PostApplyTurnOnSmartApplyFragmentLayout rootView,
      @NonNull ApplicationDoneLayoutBinding applicationDone,
      @NonNull PostApplySmartApplyOnLayoutBinding smartApplyOn) {
    this.rootView = rootView;
    this.applicationDone = applicationDone;
    this.smartApplyOn = smartApplyOn;
  }

  @Override
  @NonNull
  public PostApplyTurnOnSmartApplyFragmentLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the root gets no parent-derived layout params and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static PostApplySmartApplyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostApplySmartApplyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_apply_smart_apply_fragment_layout, parent, false);
    // Passing true together with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostApplySmartApplyFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D;
      View applicationDone = ViewBindings.findChildViewById(rootView, id);
      if (applicationDone == null) {
        break missingId;
      }
      ApplicationDoneLayoutBinding binding_applicationDone =
          ApplicationDoneLayoutBinding.bind(applicationDone);

      // Only this method's own lookups set id. A failure inside
      // PostApplySmartApplyOnLayoutBinding.bind throws from there with that binding's ID (Z7, nc
      // or Nc) instead of breaking out here.
      id = R.id.Oc;
      View smartApplyOn = ViewBindings.findChildViewById(rootView, id);
      if (smartApplyOn == null) {
        break missingId;
      }
      PostApplySmartApplyOnLayoutBinding binding_smartApplyOn =
          PostApplySmartApplyOnLayoutBinding.bind(smartApplyOn);

      // The root must be a PostApplyTurnOnSmartApplyFragmentLayout, or this cast throws
      // ClassCastException after both sections have bound.
      return new PostApplySmartApplyFragmentLayoutBinding(
          (PostApplyTurnOnSmartApplyFragmentLayout) rootView, binding_applicationDone,
          binding_smartApplyOn);
    }
    // The message carries the resource name of whichever of D or Oc was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
