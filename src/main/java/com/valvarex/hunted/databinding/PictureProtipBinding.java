/*
 * Binds the picture_protip layout, whose root is a ScrollView, and exposes an image, two buttons
 * and two LinearLayoutCompat containers as final fields. The one-argument inflate delegates to the
 * three-argument form with no parent. Both forms end in bind, which checks the five children in a
 * fixed order and throws on the first one that is absent.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class PictureProtipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView pictureImage;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  private PictureProtipBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView pictureImage, @NonNull MaterialButton firstButton,
      @NonNull LinearLayoutCompat firstLayout, @NonNull MaterialButton secondButton,
      @NonNull LinearLayoutCompat secondLayout) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureProtipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. The
    // caller then supplies params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureProtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind expects. Attaching,
    // when asked, is done afterwards by hand.
    View root = inflater.inflate(R.layout.picture_protip, parent, false);
    // parent must not be null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureProtipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.j0;
      AppCompatImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.L0;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Q0;
      LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.q4;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.v5;
      LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must really be a ScrollView, or the
      // cast throws ClassCastException rather than the missing-view error.
      return new PictureProtipBinding((ScrollView) rootView, pictureImage, firstButton, firstLayout,
          secondButton, secondLayout);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the exception names the
    // view. If both button lookups would fail, only R.id.L0 is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
