/*
 * Binds three children of the julie_answer_layout_view layout, rooted at a RelativeLayout, to
 * typed fields. inflate produces the tree and hands it to bind, which resolves the ids in order
 * and raises a NullPointerException naming the first id not found.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class JulieAnswerLayoutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerContainer;

  @NonNull
  public final BaseTextView answerText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Arguments arrive in lookup order, answerText first, while fields are declared alphabetically;
   * rootView and answerContainer share a type, so a swap would compile, and the call in bind must
   * match this order.
   */
  private JulieAnswerLayoutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView answerText, @NonNull RelativeLayout answerContainer,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.answerContainer = answerContainer;
    this.checkBox = checkBox;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieAnswerLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new RelativeLayout, which bind needs; the
    // parent only shapes its layout parameters and is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.julie_answer_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieAnswerLayoutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If R.id.q and R.id.u0 resolve but R.id.T0 does not, id is R.id.T0 at the break and the
    // exception names it.
    missingId: {
      id = R.id.q;
      BaseTextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.u0;
      RelativeLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.T0;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new JulieAnswerLayoutViewBinding((RelativeLayout) rootView, answerText, answerContainer,
          checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
