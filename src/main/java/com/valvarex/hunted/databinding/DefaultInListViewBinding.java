/*
 * Binding whose root is a single TextView list entry; bind only casts the supplied view, so a view
 * of another type throws ClassCastException.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DefaultInListViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DefaultInListViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultInListViewBinding bind(@NonNull View rootView) {
    return new DefaultInListViewBinding((TextView) rootView);
  }
}
