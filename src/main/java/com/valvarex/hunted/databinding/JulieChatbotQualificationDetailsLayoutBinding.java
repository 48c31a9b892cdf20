/*
 * Holds typed references to the views of the julie_chatbot_qualification_details_layout tree,
 * whose root is a LinearLayoutCompat holding an image, a RelativeLayout, five TextInputLayout and
 * edit-text pairs and a MaterialButton. Callers either call inflate, which builds the tree and
 * hands its root to bind, or call bind directly on a tree that already exists. bind looks up every
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The constructor is private and only bind calls it, so a binding exists only when all
 * thirteen children were found. All fields are final and set once, so a binding keeps pointing at
 * the tree it was bound to.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.CustomTextInputEditText;

public final class JulieChatbotQualificationDetailsLayoutBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is private, so callers reach it only through that
   * typed getter.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView imageView;

  public final RelativeLayout relativeLayout;

  public final TextInputLayout firstInputLayout;

  public final TextInputEditText firstInputEditText;

  public final TextInputLayout secondInputLayout;

  /**
   * The second and fourth edit texts are the app's CustomTextInputEditText rather than the plain
   * Material class. The assignment in bind casts the lookup to that type, so a plain
   * TextInputEditText at that id would throw ClassCastException.
   */
  public final CustomTextInputEditText secondInputEditText;

  public final MaterialButton submitButton;

  public final TextInputLayout thirdInputLayout;

  public final TextInputEditText thirdInputEditText;

  public final TextInputLayout fourthInputLayout;

  public final CustomTextInputEditText fourthInputEditText;

  public final TextInputLayout fifthInputLayout;

  public final TextInputEditText fifthInputEditText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field is
   * ever null.
   */
  private JulieChatbotQualificationDetailsLayoutBinding(LinearLayoutCompat rootView,
      AppCompatImageView imageView, RelativeLayout relativeLayout,
      TextInputLayout firstInputLayout, TextInputEditText firstInputEditText,
      TextInputLayout secondInputLayout, CustomTextInputEditText secondInputEditText,
      MaterialButton submitButton,
      TextInputLayout thirdInputLayout, TextInputEditText thirdInputEditText,
      TextInputLayout fourthInputLayout, CustomTextInputEditText fourthInputEditText,
      TextInputLayout fifthInputLayout, TextInputEditText fifthInputEditText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.firstInputLayout = firstInputLayout;
    this.firstInputEditText = firstInputEditText;
    this.secondInputLayout = secondInputLayout;
    this.secondInputEditText = secondInputEditText;
    this.submitButton = submitButton;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdInputEditText = thirdInputEditText;
    this.fourthInputLayout = fourthInputLayout;
    this.fourthInputEditText = fourthInputEditText;
    this.fifthInputLayout = fifthInputLayout;
    this.fifthInputEditText = fifthInputEditText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, because inflating with attach
   * true would return the parent rather than the layout root, and bind needs the layout root.
   * parent is still passed so that the root's layout params are built for it.
   */
  public static JulieChatbotQualificationDetailsLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_chatbot_qualification_details_layout, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so whichever check breaks out leaves that id
   * behind for the error message. The final cast of rootView throws ClassCastException if the root
   * is not a LinearLayoutCompat.
   */
  public static JulieChatbotQualificationDetailsLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The labeled block lets any failed check jump straight past the return to the error path,
    // with no nested ifs and no flag.
    missingId: {
      id = R.id.A2;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.B2;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.t3;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.u3;
      TextInputEditText firstInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstInputEditText == null) {
        break missingId;
      }

      id = R.id.H7;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.I7;
      CustomTextInputEditText secondInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputEditText == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.a9;
      TextInputEditText thirdInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputEditText == null) {
        break missingId;
      }

      id = R.id.b9;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.c9;
      CustomTextInputEditText fourthInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputEditText == null) {
        break missingId;
      }

      id = R.id.pb;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = R.id.qb;
      TextInputEditText fifthInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputEditText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Argument order must match the
      // constructor, since neighbouring parameters share types; swapping two TextInputLayouts, for
      // example, would still compile.
      return new JulieChatbotQualificationDetailsLayoutBinding((LinearLayoutCompat) rootView,
          imageView, relativeLayout, firstInputLayout, firstInputEditText, secondInputLayout,
          secondInputEditText, submitButton, thirdInputLayout, thirdInputEditText, fourthInputLayout,
          fourthInputEditText, fifthInputLayout, fifthInputEditText);
    }
    // Example: R.id.A2 through R.id.u3 are found but R.id.H7 is not. id still holds R.id.H7 here,
    // so the message is the fixed prefix followed by H7's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
