/*
 * Wraps the julie_complete_application_view_layout tree, whose root LinearLayoutCompat is also
 * exposed as contentLayout, so getRoot and that field return the same object. Unlike the
 * lookup-based bindings, it checks no child ids: bind only rejects a null root and casts it.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.R;

public final class JulieCompleteApplicationViewLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat contentLayout;

  private JulieCompleteApplicationViewLayoutBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static JulieCompleteApplicationViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_complete_application_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieCompleteApplicationViewLayoutBinding bind(View rootView) {
    // An explicit null check, since there is no child lookup that could fail first; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

    return new JulieCompleteApplicationViewLayoutBinding((LinearLayoutCompat) rootView,
        contentLayout);
  }
}
