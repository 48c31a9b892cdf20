/*
 * Gives typed access to a LinearLayoutCompat view tree that holds a header, a nested read-more
 * view, a description and a subtitle, followed by five detail texts. The class has no inflate
 * method, so a caller must first create the tree and then pass its root to bind. bind resolves
 * each child by ID in a fixed order and wraps the R.id.v9 view in a ReadMoreViewBinding. Any
 * missing ID makes bind throw a NullPointerException naming that ID.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class ActivityJobEmploymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * Holds a nested binding, so the read-more views are reached through its fields rather than
   * directly on this class.
   */
  @NonNull
  public final ReadMoreViewBinding readMoreView;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView firstDetailText;

  @NonNull
  public final AppCompatTextView secondDetailText;

  @NonNull
  public final AppCompatTextView thirdDetailText;

  @NonNull
  public final AppCompatTextView fourthDetailText;

  @NonNull
  public final AppCompatTextView fifthDetailText;

  private ActivityJobEmploymentDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView headerText, @NonNull ReadMoreViewBinding readMoreView,
      @NonNull BaseTextView descriptionText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView firstDetailText, @NonNull AppCompatTextView secondDetailText,
      @NonNull AppCompatTextView thirdDetailText, @NonNull AppCompatTextView fourthDetailText,
      @NonNull AppCompatTextView fifthDetailText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.readMoreView = readMoreView;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.firstDetailText = firstDetailText;
    this.secondDetailText = secondDetailText;
    this.thirdDetailText = thirdDetailText;
    this.fourthDetailText = fourthDetailText;
    this.fifthDetailText = fifthDetailText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobEmploymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from R.id.G2 to R.id.Xc in this order, and id is set before each one so that a
    // break reports the ID that failed. For example, if R.id.Vc is absent, the five earlier
    // lookups succeed and the message names R.id.Vc.
    missingId: {
      id = R.id.G2;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.v9;
      // Only the presence of the R.id.v9 view is checked here. Its children are checked by
      // ReadMoreViewBinding.bind on the next step, which may throw its own missing-view error
      // before the description lookup runs.
      View readMoreView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreView == null) {
        break missingId;
      }
      ReadMoreViewBinding binding_readMoreView = ReadMoreViewBinding.bind(readMoreView);

      id = R.id.y9;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ha;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The five detail texts use consecutive lookups, and all five are required, so none of the
      // fields can be null once bind returns.
      id = R.id.Tc;
      AppCompatTextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailText == null) {
        break missingId;
      }

      id = R.id.Uc;
      AppCompatTextView secondDetailText = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailText == null) {
        break missingId;
      }

      id = R.id.Vc;
      AppCompatTextView thirdDetailText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetailText == null) {
        break missingId;
      }

      id = R.id.Wc;
      AppCompatTextView fourthDetailText = ViewBindings.findChildViewById(rootView, id);
      if (fourthDetailText == null) {
        break missingId;
      }

      id = R.id.Xc;
      AppCompatTextView fifthDetailText = ViewBindings.findChildViewById(rootView, id);
      if (fifthDetailText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only at this last step. Passing a root of another
      // type fails with ClassCastException after every child check has passed.
      return new ActivityJobEmploymentDetailsBinding((LinearLayoutCompat) rootView, headerText,
          binding_readMoreView, descriptionText, subtitleText, firstDetailText, secondDetailText,
          thirdDetailText, fourthDetailText, fifthDetailText);
    }
    // This point is reached only through a break. The resource name of the ID that failed becomes
    // the tail of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
