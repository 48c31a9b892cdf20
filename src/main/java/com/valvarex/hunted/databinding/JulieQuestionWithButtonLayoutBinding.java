/*
 * Wraps the julie_question_with_button_layout layout: a LinearLayoutCompat root with a
 * MaterialButton found by R.id.D6 and a nested question item found by R.id.h9. bind finds the
 * nested view and binds it through JulieQuestionItemLayoutBinding.bind. This means the outer
 * binding exists only when the button, the nested view and both of the nested layout's own
 * children are all present.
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

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieQuestionWithButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final JulieQuestionItemLayoutBinding questionItem;

  private JulieQuestionWithButtonLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button, @NonNull JulieQuestionItemLayoutBinding questionItem) {
    this.rootView = rootView;
    this.button = button;
    this.questionItem = questionItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieQuestionWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_question_with_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieQuestionWithButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = R.id.D6;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.h9;
      // The nested item is fetched as a plain View because its type is checked by the nested bind,
      // not here.
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own exception naming R.id.R0 or R.id.Ub. That
      // exception leaves this method directly, without passing through the labeled block. The
      // nested view must also be a LinearLayoutCompat.
      JulieQuestionItemLayoutBinding binding_questionItem = JulieQuestionItemLayoutBinding.bind(questionItem);

      // This is reached only after both lookups and the nested bind succeed; the root must be a
      // LinearLayoutCompat or the cast throws.
      return new JulieQuestionWithButtonLayoutBinding((LinearLayoutCompat) rootView, button,
          binding_questionItem);
    }
    // Only R.id.D6 or R.id.h9 can be named here; a failure in the nested bind reports the id it
    // was checking instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
