/*
 * Wraps the julie_question_item_layout layout: a LinearLayoutCompat root holding a CircleImageView
 * found by R.id.R0 and a BaseTextView found by R.id.Ub. inflate builds the tree and calls bind.
 * bind is also called directly by the question-with-button and single-option bindings on views
 * found inside their own layouts, so its exceptions can surface from those callers.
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

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class JulieQuestionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final BaseTextView questionText;

  /**
   * container and rootView receive the same object from bind, so the field and getRoot refer to
   * one view.
   */
  private JulieQuestionItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayoutCompat container,
      @NonNull BaseTextView questionText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieQuestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_question_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieQuestionItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = R.id.R0;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so no id is stored for it. A
      // root that is not a LinearLayoutCompat throws ClassCastException here instead of reaching
      // the missing-view path.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // If R.id.R0 resolved but R.id.Ub does not, id holds R.id.Ub at the break and the message
      // names it.
      id = R.id.Ub;
      BaseTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new JulieQuestionItemLayoutBinding((LinearLayoutCompat) rootView, avatar, container,
          questionText);
    }
    // The message names whichever of R.id.R0 or R.id.Ub was last stored before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
