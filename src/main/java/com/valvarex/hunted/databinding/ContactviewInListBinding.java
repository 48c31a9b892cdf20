/*
 * Wraps an already inflated LinearLayoutCompat with no child references; bind performs no ID
 * lookups, so it cannot throw the missing-view error, only a ClassCastException for a root of
 * another type.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ContactviewInListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ContactviewInListBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactviewInListBinding bind(@NonNull View rootView) {
    return new ContactviewInListBinding((LinearLayoutCompat) rootView);
  }
}
