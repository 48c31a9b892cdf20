/*
 * Binds a LinearLayoutCompat root to an AppCompatTextView and an embedded toolbar back-button
 * view, which it wraps in ToolbarBackButtonLayoutBinding. Either inflate overload builds the tree
 * from the layout resource and defers to bind. bind throws a NullPointerException naming the first
 * absent ID.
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

public final class SmartApplicationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ToolbarBackButtonLayoutBinding toolbarBackButtonBinding;

  private SmartApplicationLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textView,
      @NonNull ToolbarBackButtonLayoutBinding toolbarBackButtonBinding) {
    this.rootView = rootView;
    this.textView = textView;
    this.toolbarBackButtonBinding = toolbarBackButtonBinding;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created without container layout params and left unattached.
   */
  @NonNull
  public static SmartApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflating with false, so a true flag requires a non-null
   * parent.
   */
  @NonNull
  public static SmartApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_application_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplicationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fb;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.xc;
      // Looked up as a plain View and handed to the nested binding, which resolves its own
      // children. Any exception from that bind propagates directly rather than through the break
      // below.
      View toolbarBackButtonBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButtonBinding == null) {
        break missingId;
      }
      ToolbarBackButtonLayoutBinding binding_toolbarBackButtonBinding = ToolbarBackButtonLayoutBinding.bind(toolbarBackButtonBinding);

      // The root is cast to LinearLayoutCompat only after both lookups succeed.
      return new SmartApplicationLayoutBinding((LinearLayoutCompat) rootView, textView,
          binding_toolbarBackButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
