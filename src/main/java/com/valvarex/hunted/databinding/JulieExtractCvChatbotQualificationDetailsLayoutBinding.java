/*
 * Wraps the views of julie_extract_cv_chatbot_qualification_details_layout, a LinearLayoutCompat
 * root holding one TextInputLayout and its TextInputEditText. inflate builds the tree and passes
 * it to bind. bind finds both children by id, throws naming the first absent id, and otherwise
 * returns a holder exposing them as public final fields.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;

public final class JulieExtractCvChatbotQualificationDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private JulieExtractCvChatbotQualificationDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEditText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieExtractCvChatbotQualificationDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params for the root without attaching it, so the
    // returned view is the root itself; attachToParent true with a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.julie_extract_cv_chatbot_qualification_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieExtractCvChatbotQualificationDetailsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Z8;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Reached only if the input layout was found; had it been absent, id would still be R.id.Z8
      // and the message would name that id instead.
      id = R.id.a9;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root throws
      // ClassCastException even though both children were found.
      return new JulieExtractCvChatbotQualificationDetailsLayoutBinding(
          (LinearLayoutCompat) rootView, inputLayout, inputEditText);
    }
    // The lookup order decides which id is reported when both children are missing: the layout's,
    // since it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
