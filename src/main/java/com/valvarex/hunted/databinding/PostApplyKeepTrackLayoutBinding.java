/*
 * Gives typed access to a KeepTrackLayout and its message text and action button. Instances come
 * only from bind on a view that already exists, as PostApplyKeepTrackFragmentLayoutBinding does
 * for its included child. bind checks the two children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.keep_track.KeepTrackLayout;

public final class PostApplyKeepTrackLayoutBinding implements ViewBinding {
  @NonNull
  private final KeepTrackLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final MaterialButton actionButton;

  private PostApplyKeepTrackLayoutBinding(@NonNull KeepTrackLayout rootView,
      @NonNull AppCompatTextView messageText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public KeepTrackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostApplyKeepTrackLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.H6;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Dd;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The view passed in must be a KeepTrackLayout, or this cast throws ClassCastException.
      return new PostApplyKeepTrackLayoutBinding((KeepTrackLayout) rootView, messageText,
          actionButton);
    }
    // For example, if R.id.H6 is found but R.id.Dd is not, id equals R.id.Dd here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
