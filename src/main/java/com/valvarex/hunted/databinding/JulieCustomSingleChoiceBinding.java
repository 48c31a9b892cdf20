/*
 * Binds the julie_custom_single_choice tree to three things: a child LinearLayoutCompat found by
 * id, the root LinearLayoutCompat exposed again as secondLayout, and a nested
 * JulieQuestionItemLayoutBinding. inflate builds the tree and hands its root to bind. bind checks
 * two ids and throws a NullPointerException naming the first missing one.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class JulieCustomSingleChoiceBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * A child found by R.id.C7, whereas secondLayout is the root itself. Both have the type
   * LinearLayoutCompat, so only the constructor's argument order keeps them apart.
   */
  public final LinearLayoutCompat firstLayout;

  public final LinearLayoutCompat secondLayout;

  public final JulieQuestionItemLayoutBinding questionItemBinding;

  private JulieCustomSingleChoiceBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat firstLayout,
      LinearLayoutCompat secondLayout, JulieQuestionItemLayoutBinding questionItemBinding) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.questionItemBinding = questionItemBinding;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static JulieCustomSingleChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.julie_custom_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieCustomSingleChoiceBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.C7;
      LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Cast, not looked up, so it can never be reported missing. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, after R.id.C7 was already found.
      LinearLayoutCompat secondLayout = (LinearLayoutCompat) rootView;

      id = R.id.i9;
      View questionItemBinding = ViewBindings.findChildViewById(rootView, id);
      if (questionItemBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this call, not through the missing-id
      // path.
      JulieQuestionItemLayoutBinding binding_questionItemBinding = JulieQuestionItemLayoutBinding.bind(questionItemBinding);

      return new JulieCustomSingleChoiceBinding((LinearLayoutCompat) rootView, firstLayout,
          secondLayout, binding_questionItemBinding);
    }
    // Example: R.id.C7 is found and R.id.i9 is missing. id holds R.id.i9, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
