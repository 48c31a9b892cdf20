/*
 * Binds the email-job content screen, whose root is itself an ExternalEmailJobContentLayout. bind
 * wraps two included subtrees, the apply buttons and the sonic header, in their own bindings. It
 * finds the web view and progress bar directly and exposes the root a second time as
 * contentLayout. Lookups run in a fixed order and stop at the first absent ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.external_jobs.ExternalJobWebView;
import com.valvarex.hunted.external_jobs.external_job_detail.external_page.ExternalEmailJobContentLayout;

public final class ExternalEmailJobContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ExternalEmailJobContentLayout rootView;

  @NonNull
  public final JobApplyButtonsLayoutBinding applyButtons;

  /**
   * Same object that getRoot returns, exposed as a public field.
   */
  @NonNull
  public final ExternalEmailJobContentLayout contentLayout;

  @NonNull
  public final ExternalJobWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final JobDetailsSonicHeaderBinding sonicHeader;

  private ExternalEmailJobContentLayoutBinding(@NonNull ExternalEmailJobContentLayout rootView,
      @NonNull JobApplyButtonsLayoutBinding applyButtons,
      @NonNull ExternalEmailJobContentLayout contentLayout, @NonNull ExternalJobWebView webView,
      @NonNull ProgressBar progressBar, @NonNull JobDetailsSonicHeaderBinding sonicHeader) {
    this.rootView = rootView;
    this.applyButtons = applyButtons;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.progressBar = progressBar;
    this.sonicHeader = sonicHeader;
  }

  @Override
  @NonNull
  public ExternalEmailJobContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalEmailJobContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalEmailJobContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_email_job_content_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalEmailJobContentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.Q3;
      View applyButtons = ViewBindings.findChildViewById(rootView, id);
      if (applyButtons == null) {
        break missingId;
      }
      // JobApplyButtonsLayoutBinding.bind may throw on its own missing children before the web
      // view is looked up.
      JobApplyButtonsLayoutBinding binding_applyButtons = JobApplyButtonsLayoutBinding.bind(applyButtons);

      // No lookup here: the root is cast, so a root of another type throws ClassCastException
      // before any further ID is checked.
      ExternalEmailJobContentLayout contentLayout = (ExternalEmailJobContentLayout) rootView;

      id = R.id.Y3;
      ExternalJobWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.a4;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.F4;
      View sonicHeader = ViewBindings.findChildViewById(rootView, id);
      if (sonicHeader == null) {
        break missingId;
      }
      // Only after this nested bind succeeds are all five values ready for the constructor.
      JobDetailsSonicHeaderBinding binding_sonicHeader = JobDetailsSonicHeaderBinding.bind(sonicHeader);

      return new ExternalEmailJobContentLayoutBinding((ExternalEmailJobContentLayout) rootView,
          binding_applyButtons, contentLayout, webView, progressBar, binding_sonicHeader);
    }
    // Example: if applyButtons and webView are found but R.id.a4 returns null, id is R.id.a4 and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
