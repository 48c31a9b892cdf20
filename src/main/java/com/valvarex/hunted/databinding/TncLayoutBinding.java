/*
 * Binds a view tree whose root is a TncView containing a progress bar and a BaseWebView. Only bind
 * is offered, so the tree comes from elsewhere; the TncContentLayoutBinding and
 * TncFragmentLayoutBinding classes call it on their included view. bind casts the root, then
 * checks each child in turn and throws naming the first one missing.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseWebView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.tnc.TncView;

public final class TncLayoutBinding implements ViewBinding {
  @NonNull
  private final TncView rootView;

  /**
   * Same object as the root returned by getRoot, exposed under a public field name.
   */
  @NonNull
  public final TncView tncView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseWebView webView;

  private TncLayoutBinding(@NonNull TncView rootView, @NonNull TncView tncView,
      @NonNull ProgressBar progressBar, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.tncView = tncView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public TncView getRoot() {
    return rootView;
  }

  @NonNull
  public static TncLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a TncView fails with ClassCastException
      // ahead of any missing-view report.
      TncView tncView = (TncView) rootView;

      id = R.id.P8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qc;
      // Looked up after the progress bar, so with both absent the message names R.id.P8's
      // resource.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new TncLayoutBinding((TncView) rootView, tncView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
