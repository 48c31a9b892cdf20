/*
 * Gives typed access to the views of the activity_home resource, whose root is a HomeScreenLayout.
 * The class holds the bottom navigation bar, the fragment container, the content frame, a
 * RoleSelectionLayout child and a nested ToolbarBinding. Callers inflate the layout or pass an
 * existing root to bind, which looks up each child by ID in a fixed order. The first absent ID
 * ends bind with a NullPointerException.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.ui.HomeScreenLayout;
import com.valvarex.hunted.home.ui.RoleSelectionLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final HomeScreenLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * RoleSelectionLayout is a child found by R.id.ba. It is not the root, so it is a different
   * object from getRoot.
   */
  @NonNull
  public final RoleSelectionLayout roleSelectionLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHomeBinding(@NonNull HomeScreenLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout contentFrame,
      @NonNull RoleSelectionLayout roleSelectionLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.contentFrame = contentFrame;
    this.roleSelectionLayout = roleSelectionLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HomeScreenLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root is then left for the caller to
    // place, as an activity does with its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes layout parameters from parent but never attaches the view here. Only the
    // flag below attaches it, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup, so a break carries the ID that was missing to the error
      // code below. For example, a layout without R.id.B4 reports R.id.B4 after the R.id.z0 and
      // R.id.F1 lookups succeed.
      id = R.id.z0;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.F1;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.B4;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ba;
      RoleSelectionLayout roleSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleSelectionLayout == null) {
        break missingId;
      }

      id = R.id.yc;
      // R.id.yc holds the root of the nested toolbar layout. ToolbarBinding.bind then finds the
      // children of that layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbar_binding = ToolbarBinding.bind(toolbar);

      // The HomeScreenLayout cast happens only here, after every child has been found. A root of
      // another type therefore fails with ClassCastException instead of a missing-view error.
      return new ActivityHomeBinding((HomeScreenLayout) rootView, bottomNavigation,
          fragmentContainer, contentFrame, roleSelectionLayout, toolbar_binding);
    }
    // Only a break reaches this point. The last stored id is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
