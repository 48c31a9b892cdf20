/*
 * Wraps a view whose root is itself the BaseRecyclerView, so bind needs no child lookups and
 * stores the same object as both root and recyclerView.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.ui.BaseRecyclerView;

public final class JobTypeFiltersLayoutBinding implements ViewBinding {
  @NonNull
  private final BaseRecyclerView rootView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  private JobTypeFiltersLayoutBinding(@NonNull BaseRecyclerView rootView,
      @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BaseRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTypeFiltersLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView; a non-null view that is not a
    // BaseRecyclerView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BaseRecyclerView recyclerView = (BaseRecyclerView) rootView;

    return new JobTypeFiltersLayoutBinding((BaseRecyclerView) rootView, recyclerView);
  }
}
