/*
 * Holds typed references to the four child views of the book_calendar_slot_layout resource, whose
 * root is a BookCalenderSlotLayout. A caller either goes through inflate, which creates the view
 * tree and hands its root to bind, or calls bind on a root it already has. bind finds each child
 * by id and builds a holder of final fields, or throws a NullPointerException that names the first
 * id it could not find.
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

import com.base.components.ui.BaseWebView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.account.book_calender_slot.BookCalenderSlotLayout;

public final class BookCalendarSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final BookCalenderSlotLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseWebView webView;

  private BookCalendarSlotLayoutBinding(@NonNull BookCalenderSlotLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public BookCalenderSlotLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCalendarSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; the root is then added by hand only when asked, so a true flag needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_calendar_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCalendarSlotLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still holding
    // the one that failed; the lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.t0;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Y1;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.P8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qc;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a BookCalenderSlotLayout
      // fails here with a ClassCastException.
      return new BookCalendarSlotLayoutBinding((BookCalenderSlotLayout) rootView, container,
          iconImage, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
