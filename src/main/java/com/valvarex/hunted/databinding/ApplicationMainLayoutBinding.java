/*
 * Binds the applications main screen, whose root is an ApplicationMainLayout, to a nested
 * action-bar binding, a pager, a tab layout and a horizontal scroll container. bind checks the
 * children in that order and wraps the action-bar subtree in its own binding before moving on. The
 * constructor stores the results as final fields. The first missing child stops binding with an
 * exception naming its resource.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.applications.main.ApplicationMainLayout;
import com.valvarex.hunted.home.applications.ui.HorizontalScrollLayout;

public final class ApplicationMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ApplicationMainLayout rootView;

  /**
   * A binding object rather than a view: it wraps the included action-bar subtree, found under its
   * own id in bind.
   */
  @NonNull
  public final ApplicationActionbarLayoutBinding actionBarBinding;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HorizontalScrollLayout scrollLayout;

  private ApplicationMainLayoutBinding(@NonNull ApplicationMainLayout rootView,
      @NonNull ApplicationActionbarLayoutBinding actionBarBinding, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull HorizontalScrollLayout scrollLayout) {
    this.rootView = rootView;
    this.actionBarBinding = actionBarBinding;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ApplicationMainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. A true attachToParent
    // then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.application_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v;
      // Found as a plain View because it is only the root of the included layout, which the next
      // step binds.
      View actionBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBinding == null) {
        break missingId;
      }
      // Binding the subtree happens before the pager lookup. Any exception from the nested bind
      // leaves this method at once, since nothing here catches it.
      ApplicationActionbarLayoutBinding binding_actionBarBinding = ApplicationActionbarLayoutBinding.bind(actionBarBinding);

      id = R.id.i8;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.Pb;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Kc;
      HorizontalScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Only here is the root cast to ApplicationMainLayout, after every child was found.
      return new ApplicationMainLayoutBinding((ApplicationMainLayout) rootView, binding_actionBarBinding, pager, tabLayout, scrollLayout);
    }
    // The id left from the last attempted lookup is turned into a resource name so the exception
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
