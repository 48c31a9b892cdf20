/*
 * Binds a popup view tree whose root is a TncAlertLayout. The root holds a button, a progress bar,
 * a BaseRecyclerView and a text view. Only bind is provided, so the caller supplies an existing
 * root. bind checks the children in a fixed order and stops at the first one absent, throwing with
 * its resource name. The root itself is also exposed as the alertLayout field.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.tnc.alert.TncAlertLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class TncPopupViewBinding implements ViewBinding {
  @NonNull
  private final TncAlertLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * Same object as rootView; both are set from one cast of the bound view.
   */
  @NonNull
  public final TncAlertLayout alertLayout;

  @NonNull
  public final AppCompatTextView textView;

  private TncPopupViewBinding(@NonNull TncAlertLayout rootView, @NonNull MaterialButton button,
      @NonNull ProgressBar progressBar, @NonNull BaseRecyclerView recyclerView,
      @NonNull TncAlertLayout alertLayout, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.alertLayout = alertLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TncAlertLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncPopupViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is button, progress bar, recycler view, then text view, and the first null
      // one decides the reported id.
      id = R.id.O2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.B8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.C8;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing button, progress bar or recycler view is
      // reported before a wrongly typed root would raise ClassCastException.
      TncAlertLayout alertLayout = (TncAlertLayout) rootView;

      id = R.id.nc;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TncPopupViewBinding((TncAlertLayout) rootView, button, progressBar, recyclerView,
          alertLayout, textView);
    }
    // For example, with the recycler view absent, id was last set to R.id.C8 and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
