/*
 * Wraps julie_multi_toggle_choice_layout: a LinearLayoutCompat root holding an included layout
 * bound through JulieQuestionItemLayoutBinding and a BaseRecyclerView. inflate builds the tree and
 * delegates to bind. bind reuses the root as contentLayout, binds the included layout, then finds
 * the recycler. If a child is missing it throws with that id's name; otherwise it returns the
 * holder.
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

import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class JulieMultiToggleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView, exposed under a second name; it is never looked up by id.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final JulieQuestionItemLayoutBinding questionItemBinding;

  @NonNull
  public final BaseRecyclerView choiceRecyclerView;

  private JulieMultiToggleChoiceLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout,
      @NonNull JulieQuestionItemLayoutBinding questionItemBinding,
      @NonNull BaseRecyclerView choiceRecyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.questionItemBinding = questionItemBinding;
    this.choiceRecyclerView = choiceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieMultiToggleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns the LinearLayoutCompat root and the parent only
    // supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.julie_multi_toggle_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieMultiToggleChoiceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A direct cast, so a root that is not a LinearLayoutCompat throws ClassCastException before
      // any id is tried.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.e9;
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // Lies outside the break path, so an exception from the nested bind propagates unchanged; it
      // runs before the recycler is checked.
      JulieQuestionItemLayoutBinding questionItemBinding = JulieQuestionItemLayoutBinding.bind(questionItem);

      // This recycler id differs from the one in julie_multiple_choice_layout, which otherwise has
      // the same shape of binding.
      id = R.id.I9;
      BaseRecyclerView choiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choiceRecyclerView == null) {
        break missingId;
      }

      return new JulieMultiToggleChoiceLayoutBinding((LinearLayoutCompat) rootView, contentLayout,
          questionItemBinding, choiceRecyclerView);
    }
    // If both children are absent, the included layout's id is the one reported, since it is tried
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
