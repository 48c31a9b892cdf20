/*
 * Binds an ExpandableJobDetailLayout root to its expand icon and to a nested
 * ActivityJobEmploymentDetailsBinding built from one child view. There is no inflate method, so a
 * caller must pass an already inflated root to bind. bind resolves the icon, then the nested
 * child, then wraps the result; detailLayout and getRoot return the same root object.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.ui.ExpandableJobDetailLayout;

public final class BulkJobExpendableDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableJobDetailLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ActivityJobEmploymentDetailsBinding detailsBinding;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ExpandableJobDetailLayout detailLayout;

  private BulkJobExpendableDetailLayoutBinding(@NonNull ExpandableJobDetailLayout rootView,
      @NonNull AppCompatImageView expandIcon,
      @NonNull ActivityJobEmploymentDetailsBinding detailsBinding,
      @NonNull ExpandableJobDetailLayout detailLayout) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.detailsBinding = detailsBinding;
    this.detailLayout = detailLayout;
  }

  @Override
  @NonNull
  public ExpandableJobDetailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkJobExpendableDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.G5;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.P5;
      View detailsBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailsBinding == null) {
        break missingId;
      }
      // Runs only once the included view was found; anything the nested bind throws is not caught
      // here and leaves this method as it is.
      ActivityJobEmploymentDetailsBinding binding_detailsBinding = ActivityJobEmploymentDetailsBinding.bind(detailsBinding);

      ExpandableJobDetailLayout detailLayout = (ExpandableJobDetailLayout) rootView;

      return new BulkJobExpendableDetailLayoutBinding((ExpandableJobDetailLayout) rootView,
          expandIcon, binding_detailsBinding, detailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
