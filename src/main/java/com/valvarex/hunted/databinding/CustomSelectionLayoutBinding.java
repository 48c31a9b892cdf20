/*
 * Binding whose root is itself a RecyclerView, so getRoot gives the list directly; bind only casts
 * the supplied view and looks up no children.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CustomSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private CustomSelectionLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectionLayoutBinding bind(@NonNull View rootView) {
    return new CustomSelectionLayoutBinding((RecyclerView) rootView);
  }
}
