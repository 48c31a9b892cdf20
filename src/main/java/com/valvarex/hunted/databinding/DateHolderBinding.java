/*
 * Binds the date_holder layout: a Material TextInputLayout with its TextInputEditText, a divider
 * view and a nested JulieQuestionItemLayoutBinding. Only the three-argument inflate exists, so
 * callers must pass a parent or null and the attach flag. inflate hands the inflated root to bind,
 * which resolves the four children by ID, binds the nested layout, and throws naming the first ID
 * that is absent.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;

public final class DateHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Typed as a plain View, so any view type under this ID is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * Nested binding for an included question layout, reached through this object rather than a raw
   * view.
   */
  @NonNull
  public final JulieQuestionItemLayoutBinding questionItem;

  private DateHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText editText,
      @NonNull View dividerView, @NonNull JulieQuestionItemLayoutBinding questionItem) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.editText = editText;
    this.dividerView = dividerView;
    this.questionItem = questionItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DateHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root, which bind requires; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.date_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateHolderBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m2;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.o2;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.p2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.G4;
      // Found as a plain View and then given to the nested binding's bind, which knows that
      // layout's children.
      View questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }
      JulieQuestionItemLayoutBinding questionBinding = JulieQuestionItemLayoutBinding.bind(questionView);

      // By this point every lookup returned non-null, so each field of the holder is set.
      return new DateHolderBinding((LinearLayoutCompat) rootView, textInputLayout, editText,
          dividerView, questionBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
