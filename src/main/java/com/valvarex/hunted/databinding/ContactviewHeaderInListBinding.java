/*
 * Binding whose root is a single TextView; bind just casts the supplied view, so anything that is
 * not a TextView fails there with ClassCastException.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContactviewHeaderInListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ContactviewHeaderInListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactviewHeaderInListBinding bind(@NonNull View rootView) {
    return new ContactviewHeaderInListBinding((TextView) rootView);
  }
}
