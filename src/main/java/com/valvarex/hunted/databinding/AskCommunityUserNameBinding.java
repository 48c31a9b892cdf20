/*
 * Keeps a single root view with no bound children, returned from getRoot; only the private
 * constructor creates it, and the class has no static factory.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AskCommunityUserNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AskCommunityUserNameBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
