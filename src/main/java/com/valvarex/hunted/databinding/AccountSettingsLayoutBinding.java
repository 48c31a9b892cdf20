/*
 * Gives typed access to the views of the account_settings_layout resource, whose root is a
 * RelativeLayout. The class holds seven option MaterialButtons, seven plain divider Views, and two
 * nested bindings: ImpersonateLayoutBinding and ToolbarSettingsBinding. bind checks every child in
 * a fixed order and builds the nested bindings from the views it finds under R.id.o5 and R.id.Cc.
 * A missing ID ends the search with a NullPointerException, so a binding is only ever built with
 * all 16 child references present. Both inflate overloads funnel into bind.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class AccountSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton firstOptionButton;

  @NonNull
  public final MaterialButton secondOptionButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  /**
   * This is a nested binding rather than a View, so the impersonation views are reached through
   * this object's own fields.
   */
  @NonNull
  public final ImpersonateLayoutBinding impersonateLayout;

  @NonNull
  public final MaterialButton thirdOptionButton;

  @NonNull
  public final MaterialButton fourthOptionButton;

  @NonNull
  public final MaterialButton fifthOptionButton;

  @NonNull
  public final MaterialButton sixthOptionButton;

  @NonNull
  public final MaterialButton seventhOptionButton;

  /**
   * This is a nested binding created by ToolbarSettingsBinding.bind from the R.id.Cc view.
   */
  @NonNull
  public final ToolbarSettingsBinding toolbarSettings;

  private AccountSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton firstOptionButton, @NonNull MaterialButton secondOptionButton,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View sixthDivider,
      @NonNull View seventhDivider, @NonNull ImpersonateLayoutBinding impersonateLayout,
      @NonNull MaterialButton thirdOptionButton, @NonNull MaterialButton fourthOptionButton,
      @NonNull MaterialButton fifthOptionButton, @NonNull MaterialButton sixthOptionButton,
      @NonNull MaterialButton seventhOptionButton,
      @NonNull ToolbarSettingsBinding toolbarSettings) {
    this.rootView = rootView;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.impersonateLayout = impersonateLayout;
    this.thirdOptionButton = thirdOptionButton;
    this.fourthOptionButton = fourthOptionButton;
    this.fifthOptionButton = fifthOptionButton;
    this.sixthOptionButton = sixthOptionButton;
    this.seventhOptionButton = seventhOptionButton;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attachment, which suits a caller such as an activity that sets
    // the root as its content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout parameters and attached afterwards
    // if requested. Calling it with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from R.id.A1 through R.id.Cc in this fixed order, and id is set before each one.
    // If several views are missing, the exception names only the first in this order. For example,
    // missing R.id.y2 and R.id.f7 together gives a message naming R.id.y2.
    missingId: {
      id = R.id.A1;
      MaterialButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.y2;
      MaterialButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      // The dividers are looked up as plain View objects, so only their presence is checked, not
      // their class.
      id = R.id.W4;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.X4;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.Y4;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.Z4;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.a5;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.b5;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }

      id = R.id.c5;
      View seventhDivider = ViewBindings.findChildViewById(rootView, id);
      if (seventhDivider == null) {
        break missingId;
      }

      id = R.id.o5;
      // The R.id.o5 view is the root of the nested impersonation layout. Once it is found,
      // ImpersonateLayoutBinding.bind resolves its children and may throw its own missing-view
      // error before the lookups below run.
      View impersonateLayout = ViewBindings.findChildViewById(rootView, id);
      if (impersonateLayout == null) {
        break missingId;
      }
      ImpersonateLayoutBinding binding_impersonateLayout = ImpersonateLayoutBinding.bind(impersonateLayout);

      id = R.id.f7;
      MaterialButton thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      id = R.id.K8;
      MaterialButton fourthOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionButton == null) {
        break missingId;
      }

      id = R.id.s9;
      MaterialButton fifthOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthOptionButton == null) {
        break missingId;
      }

      id = R.id.Ia;
      MaterialButton sixthOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthOptionButton == null) {
        break missingId;
      }

      id = R.id.Rb;
      MaterialButton seventhOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhOptionButton == null) {
        break missingId;
      }

      id = R.id.Cc;
      // As with R.id.o5, finding R.id.Cc only proves that the nested root exists.
      // ToolbarSettingsBinding.bind then checks that layout's own children.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      ToolbarSettingsBinding binding_toolbarSettings = ToolbarSettingsBinding.bind(toolbarSettings);

      // The root is cast to RelativeLayout only at this last step. A root of another type fails
      // here with ClassCastException even after every child lookup has succeeded.
      return new AccountSettingsLayoutBinding((RelativeLayout) rootView, firstOptionButton, secondOptionButton, firstDivider, secondDivider, thirdDivider, fourthDivider, fifthDivider, sixthDivider, seventhDivider, binding_impersonateLayout, thirdOptionButton, fourthOptionButton, fifthOptionButton, sixthOptionButton, seventhOptionButton, binding_toolbarSettings);
    }
    // Only a break from the block reaches this point. The resource name of the ID that failed
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
