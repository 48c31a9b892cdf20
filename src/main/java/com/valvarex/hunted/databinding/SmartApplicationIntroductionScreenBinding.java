/*
 * Binds the smart application introduction screen, a ScrollView root holding four
 * AppCompatTextViews, a MaterialButton and an AppCompatImageView. inflate creates the tree from
 * the layout resource and passes its root to bind. bind looks each child up by ID in a fixed order
 * and builds the binding only once all six are found. The first absent child ends binding with a
 * NullPointerException naming its resource ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class SmartApplicationIntroductionScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatTextView subheadingText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  private SmartApplicationIntroductionScreenBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView headingText, @NonNull AppCompatTextView subheadingText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView captionText,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.subheadingText = subheadingText;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params; addView then
   * attaches on request, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SmartApplicationIntroductionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_application_introduction_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplicationIntroductionScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a break leaves the failing ID there.
    // For example, if the four texts and the button are found but the image view is not, the
    // message names the sixth ID.
    missingId: {
      id = R.id.F6;
      AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.gb;
      AppCompatTextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      id = R.id.jb;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.nc;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.Pc;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.jd;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every child is found, so a missing child is
      // reported ahead of a wrong root type.
      return new SmartApplicationIntroductionScreenBinding((ScrollView) rootView, headingText,
          subheadingText, bodyText, captionText, actionButton, imageView);
    }
    // getResourceName produces the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
