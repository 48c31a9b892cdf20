/*
 * Wraps the views of the layout julie_extract_cv_ask_lastjob_details_layout, whose root is a
 * LinearLayoutCompat holding three TextInputLayout/edit-text pairs, two AppCompatTextViews and a
 * MaterialButton. Callers either call inflate, which builds the view tree and hands it to bind, or
 * call bind on a view they already hold. bind looks up each child by id and stops at the first one
 * it can't find, throwing with that id's name. Otherwise it returns an immutable holder whose
 * public final fields give direct access to each widget.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieExtractCvAskLastjobDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout firstInputLayout;

  /**
   * Typed as the app's CustomTextInputEditText, unlike the other two edit texts, so callers get
   * the subclass without casting; the view found for this id must be that class or bind fails.
   */
  @NonNull
  public final CustomTextInputEditText firstInputEditText;

  @NonNull
  public final AppCompatTextView firstLabelText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText secondInputEditText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText thirdInputEditText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Private so instances only come from bind, which has already checked every argument is
   * non-null.
   */
  private JulieExtractCvAskLastjobDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout firstInputLayout,
      @NonNull CustomTextInputEditText firstInputEditText,
      @NonNull AppCompatTextView firstLabelText, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText secondInputEditText, @NonNull MaterialButton actionButton,
      @NonNull TextInputLayout thirdInputLayout, @NonNull TextInputEditText thirdInputEditText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.firstInputLayout = firstInputLayout;
    this.firstInputEditText = firstInputEditText;
    this.firstLabelText = firstLabelText;
    this.secondInputLayout = secondInputLayout;
    this.secondInputEditText = secondInputEditText;
    this.actionButton = actionButton;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdInputEditText = thirdInputEditText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieExtractCvAskLastjobDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // params, and returns the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.julie_extract_cv_ask_lastjob_details_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so passing a null parent with true throws here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieExtractCvAskLastjobDetailsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each step writes id before searching, so any break leaves id naming the view that was
    // absent; for example, if firstLabelText is missing, the two earlier lookups succeed and id
    // still holds R.id.J3 when the block exits.
    missingId: {
      id = R.id.q1;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.r1;
      CustomTextInputEditText firstInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstInputEditText == null) {
        break missingId;
      }

      id = R.id.J3;
      AppCompatTextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.h6;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.k6;
      TextInputEditText secondInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputEditText == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pb;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.qb;
      TextInputEditText thirdInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputEditText == null) {
        break missingId;
      }

      id = R.id.Gd;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Runs only after all nine children were found; the cast assumes the layout's top-level view
      // is a LinearLayoutCompat and throws ClassCastException for any other root.
      return new JulieExtractCvAskLastjobDetailsLayoutBinding((LinearLayoutCompat) rootView,
          firstInputLayout, firstInputEditText, firstLabelText, secondInputLayout,
          secondInputEditText, actionButton, thirdInputLayout, thirdInputEditText, footerText);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable; it throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout lacking a required child, from bind and from
    // inflate alike.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
