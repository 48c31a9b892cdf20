/*
 * Binds the error-message card: bind looks up an icon and three text views under a CardView root
 * and returns them as final fields, throwing with the resource name of the first one not found.
 * The one-argument inflate delegates to the three-argument form with no parent and no attaching.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class ErrorMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  private ErrorMessageLayoutBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout params from a parent, so the caller
    // sets them when adding the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the attachToParent flag below; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.error_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id at the ID that was not found, which the code after the block turns
    // into a resource name.
    missingId: {
      id = R.id.m;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.b8;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ta;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.cc;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ErrorMessageLayoutBinding((CardView) rootView, icon, firstText, secondText,
          thirdText);
    }
    // Example: if the icon and firstText are found but R.id.ta is absent, the message names the
    // R.id.ta resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
