/*
 * Holds typed references to the fourteen child views of the julie_chatbot_company_details_layout
 * form, whose root is a LinearLayoutCompat: a title, a header with a logo, five TextInputLayouts,
 * five edit texts and a submit button. inflate creates the tree and passes its root to bind. bind
 * looks up every child by id in a fixed order and builds the binding only if all of them are
 * found. The first id that finds nothing is named in a NullPointerException and stops the lookups.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieChatbotCompanyDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Declared as CustomTextInputEditText, while the other four inputs are plain TextInputEditText,
   * so the view under R.id.r1 must be that subclass.
   */
  @NonNull
  public final CustomTextInputEditText nameInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Stores the views bind found. Because the constructor is private, instances come only from bind
   * or inflate.
   */
  private JulieChatbotCompanyDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout nameLayout, @NonNull CustomTextInputEditText nameInput,
      @NonNull AppCompatTextView titleText, @NonNull RelativeLayout headerContainer,
      @NonNull AppCompatImageView logoImage, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputEditText addressInput, @NonNull TextInputLayout cityLayout,
      @NonNull TextInputEditText cityInput, @NonNull TextInputLayout zipLayout,
      @NonNull TextInputEditText zipInput, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.logoImage = logoImage;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.cityLayout = cityLayout;
    this.cityInput = cityInput;
    this.zipLayout = zipLayout;
    this.zipInput = zipInput;
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatbotCompanyDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the form's own root rather than parent, which bind
    // requires. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.julie_chatbot_company_details_layout, parent, false);
    if (attachToParent) {
      // bind runs after addView, so a missing child is reported while the root is already attached
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatbotCompanyDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order q1, r1, a2, z2, A2, t3, u3, W5, X5, h6, k6, N7, pb, qb, and id is
    // reassigned before each one, so a break leaves it on the failing id. For example, if R.id.h6
    // is missing, the first nine lookups succeed and the error names R.id.h6 without checking k6,
    // N7, pb or qb.
    missingId: {
      id = R.id.q1;
      // findChildViewById returns its result as the declared type. A view of another class under
      // this id therefore throws ClassCastException at this assignment instead of the missing-id
      // NullPointerException, and the same holds for each lookup below.
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.r1;
      CustomTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.a2;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.z2;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.A2;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.t3;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.u3;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.W5;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.X5;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.h6;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.k6;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.pb;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.qb;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups. A root that is not a
      // LinearLayoutCompat passes every check and then throws ClassCastException.
      return new JulieChatbotCompanyDetailsLayoutBinding((LinearLayoutCompat) rootView, nameLayout,
          nameInput, titleText, headerContainer, logoImage, addressLayout, addressInput, cityLayout,
          cityInput, zipLayout, zipInput, submitButton, emailLayout, emailInput);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
