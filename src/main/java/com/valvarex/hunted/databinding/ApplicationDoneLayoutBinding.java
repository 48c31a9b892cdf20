/*
 * Wraps an already inflated completion layout whose root is an ApplicationDoneLayout. The class
 * offers only bind, no inflate, so callers must supply the view themselves. bind looks up a title
 * text, a first button, a message text, a frame and a second button, in that order. It stores them
 * with the cast root, or throws naming the first id that has no matching view.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.ApplicationDoneLayout;

public final class ApplicationDoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ApplicationDoneLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton secondButton;

  private ApplicationDoneLayoutBinding(@NonNull ApplicationDoneLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull MaterialButton firstButton,
      @NonNull AppCompatTextView messageView, @NonNull FrameLayout frameLayout,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstButton = firstButton;
    this.messageView = messageView;
    this.frameLayout = frameLayout;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ApplicationDoneLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before construction. A view tree from another layout fails at its
   * first absent id rather than yielding partly null fields.
   */
  @NonNull
  public static ApplicationDoneLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure message reports the exact view that was absent.
    int id;
    missingId: {
      id = R.id.C;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.E;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.C1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.J1;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A wrong root type therefore raises
      // ClassCastException only when all the children exist.
      return new ApplicationDoneLayoutBinding((ApplicationDoneLayout) rootView, titleView, firstButton, messageView, frameLayout, secondButton);
    }
    // Reached via break. For example, if the message text is missing, id holds that text view's id
    // when this resolves the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
