/*
 * Binds post_apply_keep_track_fragment_layout, whose root is a
 * PostApplyKeepTrackApplicationsFragmentLayout. The root holds two included layouts, and each is
 * exposed as its own nested binding rather than as raw views. bind finds each include by id and
 * binds it at once, so failures inside an include surface before the next lookup. A missing
 * include throws a NullPointerException naming its id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.keep_track.PostApplyKeepTrackApplicationsFragmentLayout;

public final class PostApplyKeepTrackFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final PostApplyKeepTrackApplicationsFragmentLayout rootView;

  /**
   * A nested binding. Its views are reached through this field, and its root through
   * applicationDone.getRoot().
   */
  @NonNull
  public final ApplicationDoneLayoutBinding applicationDone;

  @NonNull
  public final PostApplyKeepTrackLayoutBinding keepTrack;

  private PostApplyKeepTrackFragmentLayoutBinding(
      @NonNull PostApplyKeepTrackApplicationsFragmentLayout rootView,
      @NonNull ApplicationDoneLayoutBinding applicationDone,
      @NonNull PostApplyKeepTrackLayoutBinding keepTrack) {
    this.rootView = rootView;
    this.applicationDone = applicationDone;
    this.keepTrack = keepTrack;
  }

  @Override
  @NonNull
  public PostApplyKeepTrackApplicationsFragmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostApplyKeepTrackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied until the caller adds it with
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostApplyKeepTrackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_apply_keep_track_fragment_layout, parent, false);
    // attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostApplyKeepTrackFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.D;
      View applicationDone = ViewBindings.findChildViewById(rootView, id);
      if (applicationDone == null) {
        break missingId;
      }
      // If this nested bind throws, its message names an id inside the included layout, and the
      // R.id.D8 lookup never runs.
      ApplicationDoneLayoutBinding binding_applicationDone = ApplicationDoneLayoutBinding.bind(applicationDone);

      id = R.id.D8;
      View keepTrack = ViewBindings.findChildViewById(rootView, id);
      if (keepTrack == null) {
        break missingId;
      }
      // Delegates to PostApplyKeepTrackLayoutBinding.bind, which in turn expects this include's
      // root to be a KeepTrackLayout.
      PostApplyKeepTrackLayoutBinding binding_keepTrack = PostApplyKeepTrackLayoutBinding.bind(keepTrack);

      // The outer root must be a PostApplyKeepTrackApplicationsFragmentLayout, or the cast throws
      // ClassCastException.
      return new PostApplyKeepTrackFragmentLayoutBinding((PostApplyKeepTrackApplicationsFragmentLayout) rootView,
          binding_applicationDone, binding_keepTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
