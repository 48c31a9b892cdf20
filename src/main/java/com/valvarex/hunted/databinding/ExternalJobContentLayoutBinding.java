/*
 * Binds the external job detail screen, whose root is an ExternalJobContentLayout, from a view the
 * caller has already inflated, since only bind is offered. It wraps four included subtrees in
 * their own bindings: apply buttons, sonic header, read-more and bulk jobs. It finds the web view,
 * scroll view, progress bar, linear layout and relative layout directly. Nine IDs are checked in a
 * fixed order, and the first absent one ends binding with an exception naming it.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.external_jobs.ExternalJobWebView;
import com.valvarex.hunted.external_jobs.external_job_detail.ExternalJobContentLayout;

public final class ExternalJobContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ExternalJobContentLayout rootView;

  @NonNull
  public final JobApplyButtonsLayoutBinding applyButtons;

  /**
   * Same object that getRoot returns, exposed as a public field.
   */
  @NonNull
  public final ExternalJobContentLayout contentLayout;

  @NonNull
  public final ExternalJobWebView webView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final JobDetailsSonicHeaderBinding sonicHeader;

  @NonNull
  public final ReadMoreViewBinding readMore;

  @NonNull
  public final BulkJobsLayoutBinding bulkJobs;

  @NonNull
  public final RelativeLayout relativeLayout;

  private ExternalJobContentLayoutBinding(@NonNull ExternalJobContentLayout rootView,
      @NonNull JobApplyButtonsLayoutBinding applyButtons,
      @NonNull ExternalJobContentLayout contentLayout, @NonNull ExternalJobWebView webView,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout linearLayout, @NonNull JobDetailsSonicHeaderBinding sonicHeader,
      @NonNull ReadMoreViewBinding readMore, @NonNull BulkJobsLayoutBinding bulkJobs,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.applyButtons = applyButtons;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.linearLayout = linearLayout;
    this.sonicHeader = sonicHeader;
    this.readMore = readMore;
    this.bulkJobs = bulkJobs;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ExternalJobContentLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be an ExternalJobContentLayout holding every listed ID; otherwise
   * this throws ClassCastException or NullPointerException.
   */
  @NonNull
  public static ExternalJobContentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.Q3;
      View applyButtons = ViewBindings.findChildViewById(rootView, id);
      if (applyButtons == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing child inside the apply buttons throws before
      // the web view is checked.
      JobApplyButtonsLayoutBinding binding_applyButtons = JobApplyButtonsLayoutBinding.bind(applyButtons);

      // The root itself, cast rather than looked up; id is unchanged here, so a failed cast is the
      // only way this step can fail.
      ExternalJobContentLayout contentLayout = (ExternalJobContentLayout) rootView;

      id = R.id.Y3;
      ExternalJobWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.Z3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a4;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.p4;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.F4;
      View sonicHeader = ViewBindings.findChildViewById(rootView, id);
      if (sonicHeader == null) {
        break missingId;
      }
      JobDetailsSonicHeaderBinding binding_sonicHeader = JobDetailsSonicHeaderBinding.bind(sonicHeader);

      id = R.id.x9;
      View readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }
      // Each nested binding is built from the found view, so readMore and bulkJobs expose that
      // subtree's own children.
      ReadMoreViewBinding binding_readMore = ReadMoreViewBinding.bind(readMore);

      id = R.id.Fb;
      View bulkJobs = ViewBindings.findChildViewById(rootView, id);
      if (bulkJobs == null) {
        break missingId;
      }
      BulkJobsLayoutBinding binding_bulkJobs = BulkJobsLayoutBinding.bind(bulkJobs);

      id = R.id.Jd;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups and four nested binds succeed.
      return new ExternalJobContentLayoutBinding((ExternalJobContentLayout) rootView,
          binding_applyButtons, contentLayout, webView, scrollView, progressBar, linearLayout,
          binding_sonicHeader, binding_readMore, binding_bulkJobs, relativeLayout);
    }
    // Example: if everything through the sonic header is found but R.id.x9 is absent, id is
    // R.id.x9 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
