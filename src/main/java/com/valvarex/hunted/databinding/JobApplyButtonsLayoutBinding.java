/*
 * Binds the apply-button section rooted at an ExperimentalButtonLayout. It holds primary and
 * secondary MaterialButtons, a LinearLayoutCompat and a suggestion AppCompatTextView. bind
 * resolves them by id in order and throws a NullPointerException with the name of the first
 * missing id. The root is exposed both through getRoot and the experimentalPrimaryButton field.
 * HybridParallaxLayoutBinding calls bind on its included button section.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout;

public final class JobApplyButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ExperimentalButtonLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final ExperimentalButtonLayout experimentalPrimaryButton;

  @NonNull
  public final AppCompatTextView suggestionText;

  private JobApplyButtonsLayoutBinding(@NonNull ExperimentalButtonLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull LinearLayoutCompat buttonLayout,
      @NonNull ExperimentalButtonLayout experimentalPrimaryButton,
      @NonNull AppCompatTextView suggestionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonLayout = buttonLayout;
    this.experimentalPrimaryButton = experimentalPrimaryButton;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public ExperimentalButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobApplyButtonsLayoutBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that a break out of the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.V;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.X;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.P3;
      // This buttonLayout is the LinearLayoutCompat child, not the root. In
      // HybridParallaxLayoutBinding, the field of the same name holds this whole binding.
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing button or container is reported before a wrong
      // root type raises ClassCastException.
      ExperimentalButtonLayout experimentalPrimaryButton = (ExperimentalButtonLayout) rootView;

      id = R.id.l6;
      AppCompatTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      return new JobApplyButtonsLayoutBinding((ExperimentalButtonLayout) rootView, primaryButton,
          secondaryButton, buttonLayout, experimentalPrimaryButton, suggestionText);
    }
    // Reached only by a break; the resource name of the failed id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
