/*
 * Wraps the tnc_alert_heading_item_layout view tree, whose root is a LinearLayoutCompat holding
 * one required text view for the heading. inflate builds the tree and passes it straight to bind.
 * bind looks up the child by id and either returns a binding holding both views or throws if the
 * child is absent. Callers then reach the heading through the public field and the root through
 * getRoot.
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

import com.valvarex.hunted.R;

public final class TncAlertHeadingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView headingText;

  private TncAlertHeadingItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView headingText) {
    this.rootView = rootView;
    this.headingText = headingText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TncAlertHeadingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // attaching is then done by hand, so a caller passing attachToParent true must also pass a
    // non-null parent or addView cannot be reached on it.
    View root = inflater.inflate(R.layout.tnc_alert_heading_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncAlertHeadingItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before the lookup so that, on the break, it still holds the id that failed.
      id = R.id.M4;
      AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view exception if the layout
      // root is not a LinearLayoutCompat.
      return new TncAlertHeadingItemLayoutBinding((LinearLayoutCompat) rootView, headingText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
