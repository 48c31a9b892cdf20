/*
 * Holds typed references to the julie_chatbot_profile_picture_layout views, whose root is a
 * LinearLayout: a text view, a CardView, an image view and a MaterialButton. inflate creates the
 * tree and passes its root to bind. bind looks up four children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieChatbotProfilePictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView nameText;

  @NonNull
  public final CardView photoCard;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final MaterialButton uploadButton;

  /**
   * Same object as rootView, filled by casting the root at the end of bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private JulieChatbotProfilePictureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView nameText, @NonNull CardView photoCard,
      @NonNull AppCompatImageView photoImage, @NonNull MaterialButton uploadButton,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.photoCard = photoCard;
    this.photoImage = photoImage;
    this.uploadButton = uploadButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatbotProfilePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's LinearLayout root instead of parent,
    // and the optional addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.julie_chatbot_profile_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatbotProfilePictureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run b3, c6, d6, N7, and a break keeps id on the failing one. With R.id.c6 missing,
    // the error names c6, and neither d6 nor N7 is checked.
    missingId: {
      id = R.id.b3;
      BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.c6;
      CardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.d6;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root is cast last, after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new JulieChatbotProfilePictureLayoutBinding((LinearLayout) rootView, nameText,
          photoCard, photoImage, uploadButton, contentLayout);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
