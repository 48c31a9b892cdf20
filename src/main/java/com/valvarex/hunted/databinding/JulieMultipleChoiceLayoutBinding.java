/*
 * Wraps julie_multiple_choice_layout: a LinearLayoutCompat root with an included layout bound
 * through JulieQuestionItemLayoutBinding and a BaseRecyclerView. inflate builds the tree and
 * passes it to bind. bind treats the root as contentLayout, binds the included layout, then finds
 * the recycler. It throws naming the first missing id, or else returns the holder.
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

public final class JulieMultipleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView under a second name; no lookup is done for it.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final JulieQuestionItemLayoutBinding questionItemBinding;

  @NonNull
  public final BaseRecyclerView choiceRecyclerView;

  private JulieMultipleChoiceLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static JulieMultipleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.julie_multiple_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieMultipleChoiceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Casting the root means a layout whose root is another type fails here, before any id is
      // recorded.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.e9;
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // Called outside the break path, so anything thrown by the nested bind reaches the caller as
      // is; it runs before the recycler lookup.
      JulieQuestionItemLayoutBinding questionItemBinding = JulieQuestionItemLayoutBinding.bind(questionItem);

      // Only this recycler id and the layout resource differ from
      // JulieMultiToggleChoiceLayoutBinding; the included layout's id is the same.
      id = R.id.H9;
      BaseRecyclerView choiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choiceRecyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded here, and rootView is passed both as the root and as contentLayout.
      return new JulieMultipleChoiceLayoutBinding((LinearLayoutCompat) rootView, contentLayout,
          questionItemBinding, choiceRecyclerView);
    }
    // When both children are missing, the included layout's id is reported, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
