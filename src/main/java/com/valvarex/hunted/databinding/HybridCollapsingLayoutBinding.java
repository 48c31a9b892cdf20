/*
 * Holds typed references to the views of a collapsing top-card layout whose root is a
 * HybridCollapsingNativeTopCard. The static bind method casts the given root, then looks up six
 * required children by id in a fixed order. It hands the included toolbar's root to
 * BackArrowToolbarBinding.bind, so its inner views get their own binding. The first child that
 * cannot be found ends the lookup, and its resource name goes into a NullPointerException. The
 * card field and getRoot return the same root view object.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeTopCard;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.SaveView;
import com.valvarex.hunted.job_details.reminder_experiment.RemindMeToApplyLaterNewView;

public final class HybridCollapsingLayoutBinding implements ViewBinding {
  @NonNull
  private final HybridCollapsingNativeTopCard rootView;

  @NonNull
  public final HybridCollapsingNativeTopCard card;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RemindMeToApplyLaterNewView remindMeView;

  @NonNull
  public final SaveView saveView;

  @NonNull
  public final BackArrowToolbarBinding toolbarHybrid;

  @NonNull
  public final Toolbar toolbar;

  private HybridCollapsingLayoutBinding(@NonNull HybridCollapsingNativeTopCard rootView,
      @NonNull HybridCollapsingNativeTopCard card,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView imageView,
      @NonNull RemindMeToApplyLaterNewView remindMeView,
      @NonNull SaveView saveView, @NonNull BackArrowToolbarBinding toolbarHybrid,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.card = card;
    this.collapsingToolbar = collapsingToolbar;
    this.imageView = imageView;
    this.remindMeView = remindMeView;
    this.saveView = saveView;
    this.toolbarHybrid = toolbarHybrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HybridCollapsingNativeTopCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridCollapsingLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException rather
    // than the missing-view error below.
    HybridCollapsingNativeTopCard card = (HybridCollapsingNativeTopCard) rootView;
    // Each lookup first stores its id here, so after a break out of the labelled block this still
    // holds the id that was not found.
    int id;
    missingId: {
      id = R.id.b1;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.o1;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.L9;
      RemindMeToApplyLaterNewView remindMeView = ViewBindings.findChildViewById(rootView, id);
      if (remindMeView == null) {
        break missingId;
      }

      id = R.id.ia;
      SaveView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbarHybrid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHybrid == null) {
        break missingId;
      }
      // Only the include's root was checked above; BackArrowToolbarBinding.bind then resolves the
      // views inside it.
      BackArrowToolbarBinding binding_toolbarHybrid = BackArrowToolbarBinding.bind(toolbarHybrid);

      id = R.id.Ec;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HybridCollapsingLayoutBinding((HybridCollapsingNativeTopCard) rootView, card,
          collapsingToolbar, imageView, remindMeView, saveView, binding_toolbarHybrid, toolbar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the
    // missing id for the message, and throws Resources.NotFoundException itself if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
