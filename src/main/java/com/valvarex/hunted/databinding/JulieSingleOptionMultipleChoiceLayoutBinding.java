/*
 * Wraps the julie_single_option_multiple_choice_layout layout, whose LinearLayoutCompat root holds
 * an image area, an icon, a button, a nested question item, a RadioGroup and a text view. inflate
 * creates the tree and calls bind. bind looks up the children in a fixed order and binds the
 * nested question item through JulieQuestionItemLayoutBinding.bind. Then it either builds the
 * binding or throws naming the first id it could not find. container is the root itself, so it
 * needs no lookup.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieSingleOptionMultipleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final JulieQuestionItemLayoutBinding questionItem;

  @NonNull
  public final BaseTextView textView;

  /**
   * The constructor takes arguments in a different order from bind's lookups. Because button and
   * icon, and container and layoutImage, have distinct types, a mismatch there fails to compile,
   * but the call in bind must still follow this signature.
   */
  private JulieSingleOptionMultipleChoiceLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button, @NonNull LinearLayoutCompat container,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout layoutImage,
      @NonNull RadioGroup radioGroup, @NonNull JulieQuestionItemLayoutBinding questionItem,
      @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.layoutImage = layoutImage;
    this.radioGroup = radioGroup;
    this.questionItem = questionItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieSingleOptionMultipleChoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching is optional and
    // done by hand.
    View root = inflater.inflate(R.layout.julie_single_option_multiple_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieSingleOptionMultipleChoiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // The order is R.id.c3, R.id.d3, R.id.D7, R.id.g9, R.id.n9, then R.id.Ua. For example, if
    // R.id.n9 is absent, id holds R.id.n9 at the break, and R.id.Ua is skipped.
    missingId: {
      id = R.id.c3;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.d3;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.D7;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is the root cast to LinearLayoutCompat, so it and getRoot refer to one view. A
      // different root type throws ClassCastException, not the missing-view exception.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.g9;
      // The nested item is taken as a plain View; its own bind checks its type and children.
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // If the nested layout lacks R.id.R0 or R.id.Ub, the nested bind throws, and that exception
      // leaves this method before the R.id.n9 and R.id.Ua lookups run.
      JulieQuestionItemLayoutBinding binding_questionItem = JulieQuestionItemLayoutBinding.bind(questionItem);

      id = R.id.n9;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.Ua;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This is reached only when all five direct lookups and the nested bind succeed.
      return new JulieSingleOptionMultipleChoiceLayoutBinding((LinearLayoutCompat) rootView, button,
          container, icon, layoutImage, radioGroup, binding_questionItem, textView);
    }
    // Only ids stored in this method appear here; failures inside the nested bind report the
    // nested layout's id instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
