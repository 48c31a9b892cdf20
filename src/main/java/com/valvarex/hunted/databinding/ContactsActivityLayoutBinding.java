/*
 * Binding for a layout whose only referenced view is its LinearLayoutCompat root; there is no
 * inflate method, so the caller inflates the view and passes it to bind.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ContactsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ContactsActivityLayoutBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsActivityLayoutBinding bind(@NonNull View rootView) {
    return new ContactsActivityLayoutBinding((LinearLayoutCompat) rootView);
  }
}
