/*
 * Binds seven child views of the julie_ai_edit_layout layout, rooted at a ConstraintLayout, to
 * typed fields. inflate builds the tree and forwards it to bind; bind alone can also wrap a tree
 * inflated elsewhere. Lookups run in a fixed order and the first absent id aborts binding with a
 * NullPointerException that names it.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieAiEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayoutCompat contactHorizontalDesc;

  @NonNull
  public final AppCompatEditText contactNumberInputField;

  @NonNull
  public final BaseTextView contactNumberLabel;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatEditText secondName;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Constructor arguments follow lookup order in bind; with two MaterialButton and two
   * AppCompatEditText parameters, a swapped argument still compiles, so keep both lists in step.
   */
  private JulieAiEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton,
      @NonNull BaseTextView titleText, @NonNull AppCompatEditText contactNumberInputField,
      @NonNull BaseTextView contactNumberLabel, @NonNull AppCompatEditText secondName,
      @NonNull LinearLayoutCompat contactHorizontalDesc) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.contactNumberInputField = contactNumberInputField;
    this.contactNumberLabel = contactNumberLabel;
    this.secondName = secondName;
    this.contactHorizontalDesc = contactHorizontalDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieAiEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ConstraintLayout itself; the parent, if
    // any, is used only to build layout parameters, and the optional attach is done manually
    // after.
    View root = inflater.inflate(R.layout.julie_ai_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieAiEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Trace: when the view for R.id.O0 exists but R.id.I1 finds nothing, id still holds R.id.I1 at
    // the break, so that name is reported and the later five lookups are skipped.
    missingId: {
      id = R.id.O0;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This id is bound to the field cancelButton here and to primaryButton in
      // JulieAiComponentBinding; which view it yields depends only on the root being searched.
      id = R.id.I1;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.H3;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.I3;
      AppCompatEditText contactNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberInputField == null) {
        break missingId;
      }

      id = R.id.K3;
      BaseTextView contactNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberLabel == null) {
        break missingId;
      }

      id = R.id.L3;
      AppCompatEditText secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.Wa;
      LinearLayoutCompat contactHorizontalDesc = ViewBindings.findChildViewById(rootView, id);
      if (contactHorizontalDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new JulieAiEditLayoutBinding((ConstraintLayout) rootView, saveButton, cancelButton,
          titleText, contactNumberInputField, contactNumberLabel, secondName,
          contactHorizontalDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
