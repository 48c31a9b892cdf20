/*
 * Binds the julie_contact_info_new_layout tree, rooted at the app's BaseLinearLayout, to typed
 * fields. These are a text view, a button, two LinearLayoutCompat containers, two TextInputLayout
 * and CustomTextInputEditText pairs, and nested bindings for a location sub-layout and a phone
 * sub-layout. inflate creates the tree and passes its root to bind. bind looks up ten ids in order
 * and binds each nested sub-layout as soon as it is found. It throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every field non-null.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseLinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieContactInfoNewLayoutBinding implements ViewBinding {
  /**
   * Typed as BaseLinearLayout, so bind's final cast throws ClassCastException for a root of any
   * other class.
   */
  private final BaseLinearLayout rootView;

  public final AppCompatTextView textView;

  /**
   * Built during bind, before later siblings are checked. A failure inside the location sub-layout
   * is therefore thrown before a missing R.id.J7 could be reported.
   */
  public final JulieChatbotLocationComponentLayoutBinding locationBinding;

  public final LinearLayoutCompat containerLayout;

  public final MaterialButton button;

  public final JulieChatbotPhoneLayoutBinding phoneBinding;

  public final LinearLayoutCompat formLayout;

  public final TextInputLayout firstInputLayout;

  public final CustomTextInputEditText firstInputEditText;

  public final TextInputLayout secondInputLayout;

  public final CustomTextInputEditText secondInputEditText;

  /**
   * Argument order matters here. containerLayout and formLayout share a type, as do the two input
   * layouts and the two edit texts, so a swapped argument would compile but point fields at the
   * wrong views.
   */
  private JulieContactInfoNewLayoutBinding(BaseLinearLayout rootView,
      AppCompatTextView textView,
      JulieChatbotLocationComponentLayoutBinding locationBinding,
      LinearLayoutCompat containerLayout, MaterialButton button,
      JulieChatbotPhoneLayoutBinding phoneBinding, LinearLayoutCompat formLayout,
      TextInputLayout firstInputLayout,
      CustomTextInputEditText firstInputEditText,
      TextInputLayout secondInputLayout,
      CustomTextInputEditText secondInputEditText) {
    this.rootView = rootView;
    this.textView = textView;
    this.locationBinding = locationBinding;
    this.containerLayout = containerLayout;
    this.button = button;
    this.phoneBinding = phoneBinding;
    this.formLayout = formLayout;
    this.firstInputLayout = firstInputLayout;
    this.firstInputEditText = firstInputEditText;
    this.secondInputLayout = secondInputLayout;
    this.secondInputEditText = secondInputEditText;
  }

  @Override
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so the returned view is the layout root, then attaches by hand. With
   * attachToParent true, a null parent fails at addView.
   */
  public static JulieContactInfoNewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_contact_info_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieContactInfoNewLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.v1;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.b7;
      View locationBinding = ViewBindings.findChildViewById(rootView, id);
      if (locationBinding == null) {
        break missingId;
      }
      // Hands the found view to the nested bind; any exception from that call leaves this method
      // directly instead of reaching the missing-id path.
      JulieChatbotLocationComponentLayoutBinding binding_locationBinding = JulieChatbotLocationComponentLayoutBinding.bind(locationBinding);

      id = R.id.J7;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.y8;
      View phoneBinding = ViewBindings.findChildViewById(rootView, id);
      if (phoneBinding == null) {
        break missingId;
      }
      // Same pattern as the location sub-layout. The phone binding is created before R.id.Kb and
      // the input fields are checked.
      JulieChatbotPhoneLayoutBinding binding_phoneBinding = JulieChatbotPhoneLayoutBinding.bind(phoneBinding);

      id = R.id.Kb;
      LinearLayoutCompat formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.nd;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.qd;
      CustomTextInputEditText firstInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstInputEditText == null) {
        break missingId;
      }

      id = R.id.ud;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.vd;
      CustomTextInputEditText secondInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputEditText == null) {
        break missingId;
      }

      // Reached only after all ten ids resolved and both nested bindings were built.
      return new JulieContactInfoNewLayoutBinding((BaseLinearLayout) rootView, textView,
          binding_locationBinding, containerLayout, button, binding_phoneBinding, formLayout,
          firstInputLayout, firstInputEditText, secondInputLayout, secondInputEditText);
    }
    // Example: R.id.v1 through R.id.Kb are found and R.id.nd is missing. id holds R.id.nd here,
    // and the message ends with its full resource name; R.id.qd, R.id.ud and R.id.vd are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
