/*
 * Binds a top-card layout whose root is a HybridNativeTopCard and whose children are one
 * FrameLayout and seven AppCompatTextViews, all looked up by id under that root. Only bind creates
 * instances. It checks each child in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The card field and getRoot both refer to the root view itself.
 * HybridParallaxLayoutBinding calls bind on one of its included sections to reach these views.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.job_details.hybrid_native_card.HybridNativeTopCard;

public final class HybridNativePageTopCardBinding implements ViewBinding {
  @NonNull
  private final HybridNativeTopCard rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final HybridNativeTopCard card;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  private HybridNativePageTopCardBinding(@NonNull HybridNativeTopCard rootView,
      @NonNull AppCompatTextView firstText, @NonNull HybridNativeTopCard card,
      @NonNull AppCompatTextView secondText, @NonNull FrameLayout frame,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
      @NonNull AppCompatTextView fifthText, @NonNull AppCompatTextView sixthText,
      @NonNull AppCompatTextView seventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.card = card;
    this.secondText = secondText;
    this.frame = frame;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public HybridNativeTopCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridNativePageTopCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it pointing at the first view that
    // was missing, which the message below reports.
    int id;
    missingId: {
      id = R.id.F2;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The root is cast only after the first text view is found, so a missing R.id.F2 child is
      // reported before a wrong root type would raise ClassCastException.
      HybridNativeTopCard card = (HybridNativeTopCard) rootView;

      id = R.id.L5;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.N5;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.O5;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Z5;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.k6;
      AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.mb;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.nb;
      AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // The root is cast again for the constructor; both casts yield the same object, so the card
      // field and getRoot() are identical.
      return new HybridNativePageTopCardBinding((HybridNativeTopCard) rootView, firstText,
          card, secondText, frame, thirdText, fourthText, fifthText,
          sixthText, seventhText);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
