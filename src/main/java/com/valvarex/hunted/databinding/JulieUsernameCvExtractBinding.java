/*
 * Gives typed access to the seven required child views of the julie_username_cv_extract layout and
 * its LinearLayoutCompat root. inflate creates the tree and delegates to bind, which checks ids in
 * a fixed order and builds the immutable binding only when all are present, otherwise throwing a
 * NullPointerException that names the first absent id.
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
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieUsernameCvExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout textLayoutA;

  @NonNull
  public final CustomTextInputEditText customEditA;

  @NonNull
  public final LinearLayoutCompat rowA;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputLayout textLayoutB;

  @NonNull
  public final CustomTextInputEditText customEditB;

  @NonNull
  public final LinearLayoutCompat rowB;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private JulieUsernameCvExtractBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout textLayoutA, @NonNull CustomTextInputEditText customEditA,
      @NonNull LinearLayoutCompat rowA, @NonNull MaterialButton actionButton,
      @NonNull TextInputLayout textLayoutB, @NonNull CustomTextInputEditText customEditB,
      @NonNull LinearLayoutCompat rowB) {
    this.rootView = rootView;
    this.textLayoutA = textLayoutA;
    this.customEditA = customEditA;
    this.rowA = rowA;
    this.actionButton = actionButton;
    this.textLayoutB = textLayoutB;
    this.customEditB = customEditB;
    this.rowB = rowB;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only for layout parameters; adding to it happens
   * explicitly, and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static JulieUsernameCvExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_username_cv_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieUsernameCvExtractBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block by break; a full match returns from inside, so the code
    // after the block handles only the missing-view case.
    missingId: {
      id = R.id.j4;
      TextInputLayout textLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutA == null) {
        break missingId;
      }

      id = R.id.k4;
      CustomTextInputEditText customEditA = ViewBindings.findChildViewById(rootView, id);
      if (customEditA == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      // Uses the same R.id.N7 constant as the action button in JulieUserProfileItemLayoutBinding;
      // each lookup is limited to the subtree under rootView.
      id = R.id.N7;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Lb;
      TextInputLayout textLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutB == null) {
        break missingId;
      }

      id = R.id.Mb;
      CustomTextInputEditText customEditB = ViewBindings.findChildViewById(rootView, id);
      if (customEditB == null) {
        break missingId;
      }

      id = R.id.Nb;
      LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      // The root cast happens after all seven lookups, so a wrong root type is reported as
      // ClassCastException only once every child was found.
      return new JulieUsernameCvExtractBinding((LinearLayoutCompat) rootView, textLayoutA,
          customEditA, rowA, actionButton, textLayoutB, customEditB, rowB);
    }
    // id holds the last id tried: for example a missing R.id.Lb, after j4, k4, l4 and N7
    // succeeded, is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
