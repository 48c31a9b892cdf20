/*
 * Inflates or binds a sorting filter row whose root is a RelativeLayout holding a title and a
 * RadioGroup of options. inflate defers to bind. bind resolves the title, reuses the root as
 * container, then resolves the option group, and throws on the first missing child.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class FilterSortingViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioGroup sortOptions;

  private FilterSortingViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView titleText, @NonNull RelativeLayout container,
      @NonNull RadioGroup sortOptions) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.sortOptions = sortOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSortingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_sorting_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSortingViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.E4;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this cast runs before the option-group
      // lookup. A root of the wrong type therefore fails with ClassCastException before the
      // options are checked at all.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ob;
      RadioGroup sortOptions = ViewBindings.findChildViewById(rootView, id);
      if (sortOptions == null) {
        break missingId;
      }

      return new FilterSortingViewHolderBinding((RelativeLayout) rootView, titleText, container,
          sortOptions);
    }
    // id still holds whichever lookup failed: a missing title reports the first id, and a missing
    // option group reports the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
