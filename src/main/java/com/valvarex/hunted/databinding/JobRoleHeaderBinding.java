/*
 * Binding for a layout whose root is a merge tag: it exposes no views, and getRoot always throws
 * IllegalStateException.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JobRoleHeaderBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    throw new IllegalStateException(
        "A merge cannot be reported as the root view of a layout file."
    );
  }
}
