/*
 * Binds an already inflated filter bottom-sheet view tree, whose root must be a FilterBaseLayout,
 * to typed fields for a header row, two text views and a list. Only bind is offered, so callers
 * inflate the layout themselves and pass its root in. bind looks up each child in a fixed order
 * and stops at the first one that is missing.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.filter.FilterBaseLayout;

public final class FilterBottomSheetLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, kept under its concrete layout type so getRoot needs no cast.
   */
  @NonNull
  private final FilterBaseLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView subtitleText;

  private FilterBottomSheetLayoutBinding(@NonNull FilterBaseLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull BaseTextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull BaseTextView subtitleText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FilterBaseLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. For example, if the list is missing, id holds the third id
    // looked up and the message names it.
    missingId: {
      id = R.id.u0;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.h4;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.J9;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.T9;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FilterBottomSheetLayoutBinding((FilterBaseLayout) rootView, headerLayout,
          titleText, recyclerView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
