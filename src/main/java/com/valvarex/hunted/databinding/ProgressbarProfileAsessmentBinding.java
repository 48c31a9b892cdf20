/*
 * Binds a FrameLayout root that contains a SeekBar under R.id.M8, exposing the root both through
 * getRoot and as container, with bind as the only entry point.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class ProgressbarProfileAsessmentBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SeekBar seekBar;

  private ProgressbarProfileAsessmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.container = container;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarProfileAsessmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than searched, so it and getRoot() return the
      // same FrameLayout. Any other root class throws ClassCastException before the SeekBar lookup
      // runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.M8;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // M8 is the only lookup, so it is the only ID the missing-view message can name.
      return new ProgressbarProfileAsessmentBinding((FrameLayout) rootView, container, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
