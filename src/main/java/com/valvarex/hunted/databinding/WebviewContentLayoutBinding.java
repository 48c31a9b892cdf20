/*
 * Binds the webview_content_layout tree: a RelativeLayout root with an image, a BaseWebView, a
 * nested RelativeLayout, a BaseTextView and a progress bar. The one-argument inflate forwards with
 * no parent and no attaching. The three-argument inflate builds the tree and hands it to bind.
 * bind checks five children in a fixed order and casts the root partway through. It returns a
 * binding with every view set, or throws naming the first one absent. The root is also exposed as
 * the layout field, separate from the nested secondaryLayout.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.base.components.ui.BaseWebView;
import com.valvarex.hunted.R;

public final class WebviewContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BaseWebView webView;

  /**
   * The root itself, the same object getRoot returns, unlike secondaryLayout, which is a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final BaseTextView textView;

  @NonNull
  public final ProgressBar progressBar;

  private WebviewContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull BaseWebView webView,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout secondaryLayout,
      @NonNull BaseTextView textView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.webView = webView;
    this.layout = layout;
    this.secondaryLayout = secondaryLayout;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_content_layout, parent, false);
    // Attaching happens after inflating, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is image, web view, secondary layout, text view, progress bar; the first
      // null one sets the reported id.
      id = R.id.W1;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a missing image or web view is reported before a
      // non-RelativeLayout root fails with ClassCastException, while later missing views are
      // reported only after the cast succeeds.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.E4;
      RelativeLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      // R.id.J4 is the same text id that ToolbarCloseViewBinding requires.
      id = R.id.J4;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Kd;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new WebviewContentLayoutBinding((RelativeLayout) rootView, image, webView, layout,
          secondaryLayout, textView, progressBar);
    }
    // For example, with everything present except the progress bar, id holds R.id.Kd here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
