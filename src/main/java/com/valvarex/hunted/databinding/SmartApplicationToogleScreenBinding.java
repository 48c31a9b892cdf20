/*
 * Binds the smart application toggle screen: a ScrollView root holding a title AppCompatTextView,
 * a MaterialButton and a body AppCompatTextView. The inflate overloads create the tree from the
 * layout resource and pass its root to bind. bind finds the three children in order and throws a
 * NullPointerException naming the first ID it cannot find. Its first lookup uses the same ID as
 * the heading in the introduction screen binding.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class SmartApplicationToogleScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView bodyText;

  private SmartApplicationToogleScreenBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView titleText, @NonNull MaterialButton actionButton,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment.
   */
  @NonNull
  public static SmartApplicationToogleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then calling addView keeps the parent's layout params while letting
   * the caller choose attachment; a true flag needs a non-null parent.
   */
  @NonNull
  public static SmartApplicationToogleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_application_toogle_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplicationToogleScreenBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the title is found but the button is not, id still holds the second ID when
    // the break fires, and that name appears in the message.
    missingId: {
      id = R.id.F6;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.G6;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Qc;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      return new SmartApplicationToogleScreenBinding((ScrollView) rootView, titleText,
          actionButton, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
