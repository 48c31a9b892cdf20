/*
 * Binds the job alert permission screen, whose root is a JobAlertLayoutView holding two
 * MaterialButtons and two BaseTextViews. inflate builds the tree from
 * R.layout.job_alert_activity_layout and passes it to bind. bind looks up the four children by id
 * in order and throws a NullPointerException naming the first one it cannot find. The jobalert
 * field and getRoot refer to the same root object.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.jobalert.pop_up.JobAlertLayoutView;

public final class JobAlertActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final JobAlertLayoutView rootView;

  @NonNull
  public final MaterialButton dontAllowButton;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final JobAlertLayoutView jobalert;

  @NonNull
  public final BaseTextView permissionHeading;

  @NonNull
  public final BaseTextView permissionMessage;

  private JobAlertActivityLayoutBinding(@NonNull JobAlertLayoutView rootView,
      @NonNull MaterialButton dontAllowButton, @NonNull MaterialButton enableButton,
      @NonNull JobAlertLayoutView jobalert, @NonNull BaseTextView permissionHeading,
      @NonNull BaseTextView permissionMessage) {
    this.rootView = rootView;
    this.dontAllowButton = dontAllowButton;
    this.enableButton = enableButton;
    this.jobalert = jobalert;
    this.permissionHeading = permissionHeading;
    this.permissionMessage = permissionMessage;
  }

  @Override
  @NonNull
  public JobAlertLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAlertActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAlertActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView below does, so inflate returns the
    // layout's own root for bind rather than the parent.
    View root = inflater.inflate(R.layout.job_alert_activity_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAlertActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      MaterialButton dontAllowButton = ViewBindings.findChildViewById(rootView, id);
      if (dontAllowButton == null) {
        break missingId;
      }

      id = R.id.s2;
      MaterialButton enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      // This cast comes after the two button lookups, so a missing button is reported before a
      // wrong root type raises ClassCastException.
      JobAlertLayoutView jobalert = (JobAlertLayoutView) rootView;

      id = R.id.s7;
      BaseTextView permissionHeading = ViewBindings.findChildViewById(rootView, id);
      if (permissionHeading == null) {
        break missingId;
      }

      // ImpersonateLayoutBinding looks up this same id for its text view. Each lookup searches
      // only under its own root, so the two layouts do not clash.
      id = R.id.cc;
      BaseTextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      return new JobAlertActivityLayoutBinding((JobAlertLayoutView) rootView, dontAllowButton,
          enableButton, jobalert, permissionHeading, permissionMessage);
    }
    // Reached only by a break; the message names the resource of the first child id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
