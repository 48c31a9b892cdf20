/*
 * Binds the views of the job_title_item_layout layout to typed fields so callers avoid repeated
 * lookups. Callers either call inflate, which creates the view tree and hands it to bind, or call
 * bind directly on an existing tree. bind looks up four child views by id in a fixed order and
 * fails with a NullPointerException naming the first id it cannot find, so a returned instance
 * always holds non-null references.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class JobTitleItemLayoutBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind casts the passed view to RelativeLayout only
   * after all lookups succeed, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  private JobTitleItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View contentView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters from the parent's
    // type and return the new root rather than the parent; attaching is done by hand below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.job_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTitleItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.g5;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.h5;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.xb;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jc;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new JobTitleItemLayoutBinding((RelativeLayout) rootView, contentView, imageView,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
