/*
 * Implements ViewBinding with no fields or factory methods, and its getRoot throws
 * NullPointerException on every call.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JulieChatSingleChoiceCustomizeBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new NullPointerException();
  }
}
