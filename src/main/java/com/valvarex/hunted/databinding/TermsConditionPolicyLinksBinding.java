/*
 * Wraps a TermsPolicyLinksView root in a binding with no child lookups; bind only checks for null
 * and casts the view.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.terms_condition_links.TermsPolicyLinksView;

public final class TermsConditionPolicyLinksBinding implements ViewBinding {
  @NonNull
  private final TermsPolicyLinksView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TermsPolicyLinksView contentView;

  private TermsConditionPolicyLinksBinding(@NonNull TermsPolicyLinksView rootView,
      @NonNull TermsPolicyLinksView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public TermsPolicyLinksView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionPolicyLinksBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the parameter name, instead of
    // reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TermsPolicyLinksView contentView = (TermsPolicyLinksView) rootView;

    return new TermsConditionPolicyLinksBinding((TermsPolicyLinksView) rootView, contentView);
  }
}
