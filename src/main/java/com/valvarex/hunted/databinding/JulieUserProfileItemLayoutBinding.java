/*
 * Gives typed access to the sixteen required child views of the julie_user_profile_item_layout
 * resource and to its LinearLayoutCompat root. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when
 * every lookup succeeds. The first id that is not found stops the search and is reported by
 * resource name in a NullPointerException, so no binding is ever built with a null field.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieUserProfileItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayoutCompat, so a layout with any other top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputLayout textLayoutA;

  @NonNull
  public final TextInputEditText editTextA;

  @NonNull
  public final LinearLayoutCompat rowA;

  @NonNull
  public final LinearLayoutCompat rowC;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayoutCompat rowB;

  @NonNull
  public final LinearLayoutCompat rowD;

  @NonNull
  public final TextInputLayout textLayoutB;

  @NonNull
  public final TextInputEditText editTextB;

  @NonNull
  public final TextInputLayout textLayoutC;

  @NonNull
  public final TextInputLayout textLayoutD;

  @NonNull
  public final TextInputEditText editTextC;

  @NonNull
  public final CustomTextInputEditText customEditA;

  @NonNull
  public final TextInputLayout textLayoutE;

  @NonNull
  public final CustomTextInputEditText customEditB;

  /**
   * Private, so instances come only from bind after every argument has been checked against null;
   * all fields are final and set once here.
   */
  private JulieUserProfileItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout container, @NonNull TextInputLayout textLayoutA,
      @NonNull TextInputEditText editTextA, @NonNull LinearLayoutCompat rowA,
      @NonNull LinearLayoutCompat rowC, @NonNull MaterialButton actionButton,
      @NonNull LinearLayoutCompat rowB, @NonNull LinearLayoutCompat rowD,
      @NonNull TextInputLayout textLayoutB, @NonNull TextInputEditText editTextB,
      @NonNull TextInputLayout textLayoutC, @NonNull TextInputLayout textLayoutD,
      @NonNull TextInputEditText editTextC, @NonNull CustomTextInputEditText customEditA,
      @NonNull TextInputLayout textLayoutE, @NonNull CustomTextInputEditText customEditB) {
    this.rootView = rootView;
    this.container = container;
    this.textLayoutA = textLayoutA;
    this.editTextA = editTextA;
    this.rowA = rowA;
    this.rowC = rowC;
    this.actionButton = actionButton;
    this.rowB = rowB;
    this.rowD = rowD;
    this.textLayoutB = textLayoutB;
    this.editTextB = editTextB;
    this.textLayoutC = textLayoutC;
    this.textLayoutD = textLayoutD;
    this.editTextC = editTextC;
    this.customEditA = customEditA;
    this.textLayoutE = textLayoutE;
    this.customEditB = customEditB;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with the attach flag fixed to false, so a non-null parent only supplies layout
   * parameters; the view is added by hand afterwards when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static JulieUserProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_user_profile_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieUserProfileItemLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried,
    // which is the one that was missing.
    int id;
    // Every failed lookup breaks out of this block; the code after it runs only through such a
    // break, because a full match returns from inside.
    missingId: {
      id = R.id.q2;
      // findChildViewById searches below rootView, and its generic result is cast at assignment,
      // so a view of an unexpected class raises ClassCastException instead of the missing-id
      // error.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.m6;
      TextInputLayout textLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutA == null) {
        break missingId;
      }

      id = R.id.n6;
      TextInputEditText editTextA = ViewBindings.findChildViewById(rootView, id);
      if (editTextA == null) {
        break missingId;
      }

      id = R.id.r6;
      LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.J7;
      LinearLayoutCompat rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Kb;
      LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.lc;
      LinearLayoutCompat rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.fd;
      TextInputLayout textLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutB == null) {
        break missingId;
      }

      id = R.id.gd;
      TextInputEditText editTextB = ViewBindings.findChildViewById(rootView, id);
      if (editTextB == null) {
        break missingId;
      }

      id = R.id.nd;
      TextInputLayout textLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutC == null) {
        break missingId;
      }

      id = R.id.od;
      TextInputLayout textLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutD == null) {
        break missingId;
      }

      id = R.id.pd;
      TextInputEditText editTextC = ViewBindings.findChildViewById(rootView, id);
      if (editTextC == null) {
        break missingId;
      }

      id = R.id.qd;
      CustomTextInputEditText customEditA = ViewBindings.findChildViewById(rootView, id);
      if (customEditA == null) {
        break missingId;
      }

      id = R.id.ud;
      TextInputLayout textLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutE == null) {
        break missingId;
      }

      id = R.id.vd;
      CustomTextInputEditText customEditB = ViewBindings.findChildViewById(rootView, id);
      if (customEditB == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the constructor receives them in its
      // declared parameter order, which differs from field names such as rowC coming before rowB.
      return new JulieUserProfileItemLayoutBinding((LinearLayoutCompat) rootView, container,
          textLayoutA, editTextA, rowA, rowC, actionButton, rowB, rowD, textLayoutB, editTextB,
          textLayoutC, textLayoutD, editTextC, customEditA, textLayoutE, customEditB);
    }
    // id still holds the failed lookup: if R.id.q2 and R.id.m6 succeed but R.id.n6 is absent, the
    // message names the n6 resource. getResourceName throws Resources.NotFoundException for an id
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
