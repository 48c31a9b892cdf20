/*
 * Binds the article detail screen, an ArticleCustomLayout root holding a button, a linear
 * container, two image views, a CommunityWebView, a progress bar and a toolbar. Both inflate
 * overloads inflate R.layout.article_detail_activity_layout unattached and pass the root to bind.
 * bind casts the root, then resolves the seven children in a fixed order. It builds the instance
 * only when all were found. The first absent child raises a NullPointerException naming its
 * resource.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.community.article_detail.ArticleCustomLayout;
import com.valvarex.hunted.community.views.CommunityWebView;

public final class ArticleDetailActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ArticleCustomLayout rootView;

  /**
   * Same instance as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ArticleCustomLayout contentLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CommunityWebView webView;

  /**
   * A second image view, distinct from imageView and found under a different id.
   */
  @NonNull
  public final AppCompatImageView secondaryImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ArticleDetailActivityLayoutBinding(@NonNull ArticleCustomLayout rootView,
      @NonNull ArticleCustomLayout contentLayout, @NonNull MaterialButton button,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatImageView imageView,
      @NonNull CommunityWebView webView, @NonNull AppCompatImageView secondaryImageView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.button = button;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.webView = webView;
    this.secondaryImageView = secondaryImageView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ArticleCustomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root. A true attachToParent adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_detail_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path can report which child was missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // any id is checked.
      ArticleCustomLayout contentLayout = (ArticleCustomLayout) rootView;

      id = R.id.m0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.x0;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.g1;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l1;
      // Lookups continue in declaration order; each null result jumps straight to the failure
      // path, skipping the later lookups.
      CommunityWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.S6;
      AppCompatImageView secondaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImageView == null) {
        break missingId;
      }

      id = R.id.T8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uc;
      // The last required child; only after it is found can the instance be built with no null
      // fields.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as contentLayout.
      return new ArticleDetailActivityLayoutBinding((ArticleCustomLayout) rootView, contentLayout, button, linearLayout, imageView, webView, secondaryImageView, progressBar, toolbar);
    }
    // For example, if the web view is absent, id holds the web view's id and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
