/*
 * Holds typed references to the julie_chatbot_phone_layout views, whose root is a
 * JulieChatbotPhoneNumberLayout. The children are a checked text view, a flag icon, a
 * LinearLayoutCompat container, a RelativeLayout holding an edit text, a second icon and error
 * text. inflate creates the tree and passes its root to bind, which finds seven children by id in
 * a fixed order. The first id that finds nothing ends the search and is named in a
 * NullPointerException.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.views.JulieChatbotPhoneNumberLayout;

public final class JulieChatbotPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final JulieChatbotPhoneNumberLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView consentCheckbox;

  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final LinearLayoutCompat countryCodeContainer;

  /**
   * Refers to the root itself, so getRoot and this field return the same view.
   */
  @NonNull
  public final JulieChatbotPhoneNumberLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final BaseTextView errorText;

  private JulieChatbotPhoneLayoutBinding(@NonNull JulieChatbotPhoneNumberLayout rootView,
      @NonNull AppCompatCheckedTextView consentCheckbox, @NonNull AppCompatImageView flagIcon,
      @NonNull LinearLayoutCompat countryCodeContainer,
      @NonNull JulieChatbotPhoneNumberLayout phoneNumberLayout,
      @NonNull RelativeLayout inputContainer, @NonNull AppCompatEditText phoneInput,
      @NonNull AppCompatImageView clearIcon, @NonNull BaseTextView errorText) {
    this.rootView = rootView;
    this.consentCheckbox = consentCheckbox;
    this.flagIcon = flagIcon;
    this.countryCodeContainer = countryCodeContainer;
    this.phoneNumberLayout = phoneNumberLayout;
    this.inputContainer = inputContainer;
    this.phoneInput = phoneInput;
    this.clearIcon = clearIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public JulieChatbotPhoneNumberLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatbotPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives back the layout's root rather than parent, so bind receives the
    // view it casts. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.julie_chatbot_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatbotPhoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is T1, M1, Q1, then the root cast, then w8, z8, tb, Bd. If R.id.z8 is missing, the
    // error names it, and R.id.tb and R.id.Bd are never looked up.
    missingId: {
      id = R.id.T1;
      // The found view must be an AppCompatCheckedTextView, or this assignment throws
      // ClassCastException rather than the missing-id error.
      AppCompatCheckedTextView consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.M1;
      AppCompatImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.Q1;
      LinearLayoutCompat countryCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a JulieChatbotPhoneNumberLayout, but only
      // after T1, M1 and Q1 are all found. If one of them is missing, the missing-id error comes
      // first.
      JulieChatbotPhoneNumberLayout phoneNumberLayout = (JulieChatbotPhoneNumberLayout) rootView;

      id = R.id.w8;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.z8;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.tb;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.Bd;
      BaseTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This cast cannot fail, because the earlier
      // cast of the same view succeeded.
      return new JulieChatbotPhoneLayoutBinding((JulieChatbotPhoneNumberLayout) rootView,
          consentCheckbox, flagIcon, countryCodeContainer, phoneNumberLayout, inputContainer,
          phoneInput, clearIcon, errorText);
    }
    // id holds the failed lookup's id because every lookup sets it first. getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
