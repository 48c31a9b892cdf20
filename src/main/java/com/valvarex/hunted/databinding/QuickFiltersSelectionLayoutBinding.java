/*
 * Binds quick_filters_selection_layout, a ConstraintLayout with reset and apply buttons, a title,
 * a divider and a BaseRecyclerView list. inflate creates the tree and passes it to bind. bind
 * resolves the five children in the order Y0, M4, e5, J9, ad and throws at the first one that is
 * absent. The binding keeps no state beyond these final references, so each inflate call yields
 * its own set of views.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class QuickFiltersSelectionLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so any view class under e5 is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BaseRecyclerView filtersList;

  @NonNull
  public final MaterialButton applyButton;

  private QuickFiltersSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton resetButton, @NonNull AppCompatTextView titleText,
      @NonNull View divider, @NonNull BaseRecyclerView filtersList,
      @NonNull MaterialButton applyButton) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.titleText = titleText;
    this.divider = divider;
    this.filtersList = filtersList;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and no attach, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static QuickFiltersSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickFiltersSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_filters_selection_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickFiltersSelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Y0;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.M4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.e5;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The field is declared as BaseRecyclerView. A view of another class under J9 fails the
      // typed assignment with ClassCastException instead of taking the missing-ID path.
      id = R.id.J9;
      BaseRecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.ad;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and it is checked only after all five
      // children are found.
      return new QuickFiltersSelectionLayoutBinding((ConstraintLayout) rootView, resetButton,
          titleText, divider, filtersList, applyButton);
    }
    // id names the first of Y0, M4, e5, J9 or ad whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
