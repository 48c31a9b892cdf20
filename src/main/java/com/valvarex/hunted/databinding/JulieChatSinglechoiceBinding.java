/*
 * Holds typed references to the julie_chat_singlechoice layout: a LinearLayoutCompat root holding
 * a nested question item and two MaterialButtons. inflate builds the tree and passes its root to
 * bind. bind finds each child by id, wraps the question item in its own binding, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieChatSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a plain view, so the question item's inner views are reached
   * through questionItem's own fields.
   */
  @NonNull
  public final JulieQuestionItemLayoutBinding questionItem;

  @NonNull
  public final LinearLayoutCompat choiceContainer;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  private JulieChatSinglechoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JulieQuestionItemLayoutBinding questionItem,
      @NonNull LinearLayoutCompat choiceContainer, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.questionItem = questionItem;
    this.choiceContainer = choiceContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatSinglechoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_chat_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatSinglechoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.C6;
      // Found as a plain View because only the nested binding's bind needs its concrete type.
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so its message concerns the
      // question item's children, not this layout's ids.
      JulieQuestionItemLayoutBinding binding_questionItem = JulieQuestionItemLayoutBinding.bind(questionItem);

      // Same object as rootView. A root that is not a LinearLayoutCompat throws ClassCastException
      // here, once R.id.C6 has been found.
      LinearLayoutCompat choiceContainer = (LinearLayoutCompat) rootView;

      // R.id.Q7 and R.id.Pd are checked in that order, so if both are missing only R.id.Q7 is
      // reported.
      id = R.id.Q7;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Pd;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new JulieChatSinglechoiceBinding((LinearLayoutCompat) rootView, binding_questionItem,
          choiceContainer, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
