/*
 * Binds the edit_cv_extract_layout: a RelativeLayout root containing a zoomable PhotoView, status
 * text, progress bar, a loading RelativeLayout, an image view, a message text, a retry button and
 * a CardView. The three-argument inflate inflates the layout and passes its root to bind. bind
 * checks seven children by ID in order, casts the root once for both rootView and contentLayout,
 * and throws with the resource name of the first child it cannot find.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class EditCvExtractLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Same view as rootView, not a separate child; both come from one cast in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A child RelativeLayout found by its own ID, distinct from the root.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final BaseTextView messageText;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final CardView cardView;

  private EditCvExtractLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoView, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView statusText, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout loadingLayout, @NonNull AppCompatImageView imageView,
      @NonNull BaseTextView messageText, @NonNull MaterialButton retryButton,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.imageView = imageView;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCvExtractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root instead of the parent; addView
    // below attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.edit_cv_extract_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCvExtractLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.e2;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Cast right after the first lookup: a root of the wrong type throws ClassCastException
      // here, after the photo view check but before the other six.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.i2;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.j2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Loading layout, image, message, retry button and card follow; with the same early break, a
      // null at any step leaves id naming that step's ID.
      id = R.id.E4;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.h5;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.E7;
      BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.K9;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.Y9;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // All seven lookups returned non-null here; contentLayout fills both the root and its public
      // field.
      return new EditCvExtractLayoutBinding(contentLayout, photoView, contentLayout, statusText,
          progressBar, loadingLayout, imageView, messageText, retryButton, cardView);
    }
    // Resolves the failing numeric ID to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
