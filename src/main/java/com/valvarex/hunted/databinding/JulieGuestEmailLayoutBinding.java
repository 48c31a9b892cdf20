/*
 * Wraps the views of julie_guest_email_layout: a ConstraintLayout root with an AppCompatEditText,
 * two BaseTextViews, a MaterialButton and an included layout bound through
 * JulieQuestionItemLayoutBinding. inflate builds the tree and hands it to bind. bind finds each
 * child by id in a fixed order and throws naming the first one absent. For the included view it
 * builds the nested binding on the spot, then returns a holder with every part as a public final
 * field.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieGuestEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's widgets
   * through this field's own fields; its root is the view found under R.id.i9.
   */
  @NonNull
  public final JulieQuestionItemLayoutBinding questionItemBinding;

  @NonNull
  public final BaseTextView footerText;

  private JulieGuestEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText emailEditText, @NonNull BaseTextView titleText,
      @NonNull MaterialButton submitButton,
      @NonNull JulieQuestionItemLayoutBinding questionItemBinding,
      @NonNull BaseTextView footerText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.questionItemBinding = questionItemBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieGuestEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the inflated root rather than the parent, so bind
    // receives the ConstraintLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.julie_guest_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieGuestEmailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.o3;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.y5;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same id constant is used for a button in other layouts; the lookup only searches under
      // this rootView, so the reuse does not clash.
      id = R.id.N7;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.i9;
      View questionItem = ViewBindings.findChildViewById(rootView, id);
      if (questionItem == null) {
        break missingId;
      }
      // Runs outside the break path, so any exception from the nested bind propagates as is
      // instead of becoming this method's missing-id error; it also runs before footerText is
      // checked.
      JulieQuestionItemLayoutBinding questionItemBinding = JulieQuestionItemLayoutBinding.bind(questionItem);

      id = R.id.Vb;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all five parts exist; the cast requires the root to be a
      // ConstraintLayout.
      return new JulieGuestEmailLayoutBinding((ConstraintLayout) rootView, emailEditText, titleText,
          submitButton, questionItemBinding, footerText);
    }
    // On any break, id still holds the last constant assigned, which is the one whose lookup
    // failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
