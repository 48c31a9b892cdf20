/*
 * Wraps julie_language_item_layout, whose root view is itself a TextInputLayout containing a
 * CustomTextInputEditText. inflate builds the view and passes it to bind. bind reuses the root as
 * the input layout, finds only the edit text by id, throws with that id's name if it is absent,
 * and otherwise returns the holder.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieLanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and inputLayout are interchangeable.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final CustomTextInputEditText inputEditText;

  private JulieLanguageItemLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull CustomTextInputEditText inputEditText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a non-null parent only provides layout params and the TextInputLayout
    // root is returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.julie_language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieLanguageItemLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the input layout; only the edit text is looked up.
    int id;
    missingId: {
      // A cast rather than a lookup, so a root of another type fails here with ClassCastException
      // before any id is set.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      id = R.id.I6;
      CustomTextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as inputLayout.
      return new JulieLanguageItemLayoutBinding((TextInputLayout) rootView, inputLayout,
          inputEditText);
    }
    // Only the edit text can be missing, so the message here always names R.id.I6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
