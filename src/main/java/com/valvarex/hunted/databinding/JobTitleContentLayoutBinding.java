/*
 * Binds the job title selection content rooted at a JobSelectionLayout, holding a ListView and an
 * included top view bound through SelectionTopviewLayoutBinding. bind casts the root first, then
 * resolves the two children by id. It throws a NullPointerException naming the first child it
 * cannot find. jobTitleContentLayout and getRoot both return the root itself.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.job_title.JobSelectionLayout;

public final class JobTitleContentLayoutBinding implements ViewBinding {
  @NonNull
  private final JobSelectionLayout rootView;

  @NonNull
  public final JobSelectionLayout jobTitleContentLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SelectionTopviewLayoutBinding topviewLayout;

  private JobTitleContentLayoutBinding(@NonNull JobSelectionLayout rootView,
      @NonNull JobSelectionLayout jobTitleContentLayout, @NonNull ListView listView,
      @NonNull SelectionTopviewLayoutBinding topviewLayout) {
    this.rootView = rootView;
    this.jobTitleContentLayout = jobTitleContentLayout;
    this.listView = listView;
    this.topviewLayout = topviewLayout;
  }

  @Override
  @NonNull
  public JobSelectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTitleContentLayoutBinding bind(@NonNull View rootView) {
    // This cast is outside the labelled block, so a root of the wrong type fails with
    // ClassCastException before any id is checked.
    JobSelectionLayout jobTitleContentLayout = (JobSelectionLayout) rootView;

    int id;
    missingId: {
      id = R.id.W6;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.Ic;
      View topviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (topviewLayout == null) {
        break missingId;
      }
      // Only the include's root was checked above; SelectionTopviewLayoutBinding.bind resolves the
      // views inside it.
      SelectionTopviewLayoutBinding binding_topviewLayout = SelectionTopviewLayoutBinding.bind(topviewLayout);

      return new JobTitleContentLayoutBinding((JobSelectionLayout) rootView, jobTitleContentLayout,
          listView, binding_topviewLayout);
    }
    // Reached only by a break; id still holds the failed lookup, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
