/*
 * Holds typed references to the four BaseTextView children of the edit_education_child_view layout
 * under a LinearLayoutCompat root. inflate creates the tree and hands it to bind, which looks each
 * child up by ID in a fixed order and either builds the holder or throws naming the first ID not
 * found.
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

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class EditEducationChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseTextView firstText;

  @NonNull
  public final BaseTextView secondText;

  @NonNull
  public final BaseTextView thirdText;

  @NonNull
  public final BaseTextView fourthText;

  private EditEducationChildViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseTextView firstText, @NonNull BaseTextView secondText,
      @NonNull BaseTextView thirdText, @NonNull BaseTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEducationChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent without adding
    // it. The view is added only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.edit_education_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEducationChildViewBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view ID that was not found.
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that failed. For
    // example, if c1 and j3 are found but G7 is not, the exception reports G7 and yb is never
    // searched.
    missingId: {
      id = R.id.c1;
      BaseTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.j3;
      BaseTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.G7;
      BaseTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.yb;
      BaseTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned views. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new EditEducationChildViewBinding((LinearLayoutCompat) rootView, firstText,
          secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
