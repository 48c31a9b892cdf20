/*
 * Binds the CV extraction view, whose root is an ExtractCvLayout, from a view the caller has
 * already inflated. bind casts the root to expose it as contentLayout. It then finds a title,
 * avatar, list, text view, progress bar and footer by ID in that order, throwing with the resource
 * name of the first one absent.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.sharecv.ExtractCvLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExtractCvLayoutBinding implements ViewBinding {
  @NonNull
  private final ExtractCvLayout rootView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final ExtractCvLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BaseTextView textView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView footerText;

  private ExtractCvLayoutBinding(@NonNull ExtractCvLayout rootView,
      @NonNull ExtractCvLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull CircleImageView avatar, @NonNull ListView listView, @NonNull BaseTextView textView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.avatar = avatar;
    this.listView = listView;
    this.textView = textView;
    this.progressBar = progressBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ExtractCvLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtractCvLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any ID is assigned, so a root of another type throws
      // ClassCastException instead of the missing-view exception; no break can occur before id is
      // set.
      ExtractCvLayout contentLayout = (ExtractCvLayout) rootView;

      id = R.id.c4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.b6;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.q7;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.r7;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Q8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.z9;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null.
      return new ExtractCvLayoutBinding((ExtractCvLayout) rootView, contentLayout, titleText,
          avatar, listView, textView, progressBar, footerText);
    }
    // Example: if the title and avatar are found but R.id.q7 is absent, id is R.id.q7 and the
    // message names the list view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
