/*
 * Binds the job alert list screen in settings. Its root is a ConstraintLayout holding a
 * FrameLayout named emptyView, a BaseRecyclerView, a ProgressBar, and an included toolbar bound
 * through ToolbarSettingsBinding. inflate creates the tree from
 * R.layout.job_alert_in_settings_activity_layout and calls bind. bind resolves the four children
 * in order and stops with a NullPointerException naming the first missing id. The root is cast to
 * ConstraintLayout only when the instance is built.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class JobAlertInSettingsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final BaseRecyclerView jobAlertRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarSettingsBinding toolbar;

  private JobAlertInSettingsActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull BaseRecyclerView jobAlertRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarSettingsBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.jobAlertRecyclerView = jobAlertRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAlertInSettingsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAlertInSettingsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned for bind; attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.job_alert_in_settings_activity_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAlertInSettingsActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.I5;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.K5;
      BaseRecyclerView jobAlertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertRecyclerView == null) {
        break missingId;
      }

      id = R.id.U8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zc;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the include's root was checked above; ToolbarSettingsBinding.bind resolves the views
      // inside it.
      ToolbarSettingsBinding binding_toolbar = ToolbarSettingsBinding.bind(toolbar);

      return new JobAlertInSettingsActivityLayoutBinding((ConstraintLayout) rootView, emptyView,
          jobAlertRecyclerView, progressBar, binding_toolbar);
    }
    // Reached only by a break; id still holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
