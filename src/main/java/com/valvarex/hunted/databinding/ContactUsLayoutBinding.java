/*
 * Wraps the contact_us_layout view tree in typed references to its edit field, two text views,
 * button and nested back-arrow toolbar binding. Both inflate overloads inflate the layout and pass
 * its root to bind, which resolves each child by ID and builds a holder whose fields are all
 * final. getRoot hands back the LinearLayoutCompat root. Callers may also call bind on a view they
 * inflated themselves, as long as it has the same children.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class ContactUsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final MaterialButton button;

  /**
   * Holds the binding for the included toolbar rather than the raw view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarWithBackArrowBinding toolbar;

  @NonNull
  public final AppCompatTextView labelText;

  private ContactUsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView,
      @NonNull MaterialButton button, @NonNull ToolbarWithBackArrowBinding toolbar,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
    this.button = button;
    this.toolbar = toolbar;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; with attach set to false
    // the inflater returns the layout's own root, which bind needs, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.x1;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.y1;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.z1;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.uc;
      // The toolbar is looked up as a plain View because its own binding class, not this one,
      // knows its children; it is bound right after the null check.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarWithBackArrowBinding toolbarBinding = ToolbarWithBackArrowBinding.bind(toolbarView);

      id = R.id.Yc;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ContactUsLayoutBinding((LinearLayoutCompat) rootView, editText, textView, button,
          toolbarBinding, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
