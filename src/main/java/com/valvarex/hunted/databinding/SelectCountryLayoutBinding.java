/*
 * Binds an existing CountrySelectionLayout root. bind finds the included spinner item O1 and wraps
 * it in CountrySpinnerItemLayoutBinding, then requires the country container R1 and the text e7.
 * There is no inflate here, so the root view must already exist, and it must be a
 * CountrySelectionLayout or the final cast fails.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseRelativeLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.app_configuration.CountrySelectionLayout;

public final class SelectCountryLayoutBinding implements ViewBinding {
  @NonNull
  private final CountrySelectionLayout rootView;

  @NonNull
  public final BaseRelativeLayout countryLayout;

  @NonNull
  public final AppCompatTextView countryText;

  /**
   * Nested binding for the O1 include, created before the remaining children are checked.
   */
  @NonNull
  public final CountrySpinnerItemLayoutBinding spinnerItem;

  private SelectCountryLayoutBinding(@NonNull CountrySelectionLayout rootView,
      @NonNull BaseRelativeLayout countryLayout, @NonNull AppCompatTextView countryText,
      @NonNull CountrySpinnerItemLayoutBinding spinnerItem) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public CountrySelectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // O1 is bound first, so its nested bind runs even when R1 or e7 later turn out to be missing
    // and the method throws.
    missingId: {
      id = R.id.O1;
      View spinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem == null) {
        break missingId;
      }
      CountrySpinnerItemLayoutBinding binding_spinnerItem = CountrySpinnerItemLayoutBinding.bind(spinnerItem);

      id = R.id.R1;
      BaseRelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.e7;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      return new SelectCountryLayoutBinding((CountrySelectionLayout) rootView, countryLayout,
          countryText, binding_spinnerItem);
    }
    // The message names the first missing id in the order O1, R1, e7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
