/*
 * Gives typed access to the views of the activity_get_user_phone_number resource, whose root is a
 * GetUserPhoneNumberLayoutView. bind casts the root to serve as container and looks up two
 * MaterialButtons and a message text. It also turns the R.id.y8 view into a nested
 * JulieChatbotPhoneLayoutBinding. The first missing ID stops bind with a NullPointerException
 * naming it. Both inflate overloads pass through bind.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.onboarding.get_number.GetUserPhoneNumberLayoutView;

public final class ActivityGetUserPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final GetUserPhoneNumberLayoutView rootView;

  @NonNull
  public final GetUserPhoneNumberLayoutView container;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Holds a nested binding rather than a raw View, so the chatbot views are reached through its
   * own fields.
   */
  @NonNull
  public final JulieChatbotPhoneLayoutBinding chatbotPhoneLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final BaseTextView messageText;

  private ActivityGetUserPhoneNumberBinding(@NonNull GetUserPhoneNumberLayoutView rootView,
      @NonNull GetUserPhoneNumberLayoutView container, @NonNull MaterialButton primaryButton,
      @NonNull JulieChatbotPhoneLayoutBinding chatbotPhoneLayout,
      @NonNull MaterialButton secondaryButton, @NonNull BaseTextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.chatbotPhoneLayout = chatbotPhoneLayout;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public GetUserPhoneNumberLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the caller must add getRoot to a window or parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout parameters without adding
    // it. A true attachToParent then requires parent to be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_get_user_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetUserPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // child is checked.
      GetUserPhoneNumberLayoutView container = (GetUserPhoneNumberLayoutView) rootView;

      id = R.id.x8;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // R.id.y8 is checked before R.id.Ya and R.id.ub. If the nested binding itself fails inside
      // JulieChatbotPhoneLayoutBinding.bind, that error is raised before the later buttons are
      // examined.
      id = R.id.y8;
      View chatbotPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatbotPhoneLayout == null) {
        break missingId;
      }
      JulieChatbotPhoneLayoutBinding binding_chatbotPhoneLayout = JulieChatbotPhoneLayoutBinding.bind(chatbotPhoneLayout);

      id = R.id.Ya;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // This is the last lookup. If it breaks, id still equals R.id.ub, and the message names that
      // resource.
      id = R.id.ub;
      BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ActivityGetUserPhoneNumberBinding((GetUserPhoneNumberLayoutView) rootView,
          container, primaryButton, binding_chatbotPhoneLayout, secondaryButton, messageText);
    }
    // getResourceName resolves the last stored id into the full resource name used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
