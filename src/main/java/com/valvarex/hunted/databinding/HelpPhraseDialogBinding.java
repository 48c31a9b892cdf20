/*
 * Binds an already inflated frequent-question pop-up, whose root must be a
 * FrequentQuestionPopUpView, to typed fields for a close icon, two text views, a button row, a
 * scroll container and a divider. There is no inflate method, so callers pass in a root they
 * built. bind resolves the six children in a fixed order, and the root is cast only after all of
 * them are found.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.julie_help_center.FrequentQuestionPopUpView;

public final class HelpPhraseDialogBinding implements ViewBinding {
  @NonNull
  private final FrequentQuestionPopUpView rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView messageText;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View divider;

  private HelpPhraseDialogBinding(@NonNull FrequentQuestionPopUpView rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull BaseTextView titleText,
      @NonNull BaseTextView messageText, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull ScrollView scrollContainer, @NonNull View divider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.buttonsLayout = buttonsLayout;
    this.scrollContainer = scrollContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrequentQuestionPopUpView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPhraseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id on
    // the failed id. A missing scroll container, for instance, leaves the fifth id in id, and the
    // message reports its resource name.
    missingId: {
      id = R.id.X0;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.N4;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Q4;
      BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.j9;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ka;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.Hc;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A wrong root type shows up here as ClassCastException, and only after every child was
      // found.
      return new HelpPhraseDialogBinding((FrequentQuestionPopUpView) rootView, closeIcon, titleText,
          messageText, buttonsLayout, scrollContainer, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
