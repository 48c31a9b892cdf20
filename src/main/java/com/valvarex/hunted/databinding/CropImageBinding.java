/*
 * Binds the crop_image layout: a CropImageView from the simplecropview library and two buttons
 * inside a LinearLayout root. The inflate overloads inflate the layout and pass the root to bind,
 * which resolves the three children by ID in order and throws with the name of the first missing
 * one. The root is exposed twice, through getRoot and as layoutMain.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.valvarex.hunted.R;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton appCompatButton;

  @NonNull
  public final AppCompatButton appCompatButton2;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Same object as rootView; bind assigns it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutMain;

  private CropImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton appCompatButton, @NonNull AppCompatButton appCompatButton2,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.appCompatButton = appCompatButton;
    this.appCompatButton2 = appCompatButton2;
    this.cropImageView = cropImageView;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself;
    // attaching, if asked, happens through addView below.
    View root = inflater.inflate(R.layout.crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.N0;
      AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.U1;
      AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton2 == null) {
        break missingId;
      }

      id = R.id.V1;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // No lookup is needed for layoutMain, so this step cannot break out; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout layoutMain = (LinearLayout) rootView;

      return new CropImageBinding((LinearLayout) rootView, appCompatButton, appCompatButton2,
          cropImageView, layoutMain);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
