/*
 * Binds the home screen layout, whose root is a FindJobFragmentLayout, to typed fields for images,
 * a title, a job list, containers and two nested bindings for included sub-layouts. inflate
 * produces the tree and passes its root to bind. bind checks eight children in a fixed order and
 * throws a NullPointerException naming the first one absent. The two included layouts are found as
 * plain views and handed to their own binding classes, so their children are reached through those
 * nested objects.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.find_job.FindJobFragmentLayout;
import com.valvarex.hunted.home.find_job.JobRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FindJobFragmentLayout rootView;

  @NonNull
  public final FindJobFragmentLayout findJobLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final JobRecyclerView jobList;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final LastVisitedJobCardBinding lastVisitedJobCard;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final JobTypeFiltersLayoutBinding jobTypeFilters;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout jobsContainer;

  private FragmentHomeBinding(@NonNull FindJobFragmentLayout rootView,
      @NonNull FindJobFragmentLayout findJobLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull JobRecyclerView jobList, @NonNull LastVisitedJobCardBinding lastVisitedJobCard,
      @NonNull AppCompatTextView title, @NonNull JobTypeFiltersLayoutBinding jobTypeFilters,
      @NonNull FrameLayout fragmentContainer, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout jobsContainer) {
    this.rootView = rootView;
    this.findJobLayout = findJobLayout;
    this.avatarImage = avatarImage;
    this.jobList = jobList;
    this.lastVisitedJobCard = lastVisitedJobCard;
    this.title = title;
    this.jobTypeFilters = jobTypeFilters;
    this.fragmentContainer = fragmentContainer;
    this.profileImage = profileImage;
    this.jobsContainer = jobsContainer;
  }

  @Override
  @NonNull
  public FindJobFragmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of the wrong type throws ClassCastException before
      // any child is looked up.
      FindJobFragmentLayout findJobLayout = (FindJobFragmentLayout) rootView;

      id = R.id.k5;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.R5;
      JobRecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
      if (jobList == null) {
        break missingId;
      }

      id = R.id.M6;
      // Found as a plain View and then passed to LastVisitedJobCardBinding.bind, whose exceptions
      // propagate out of this method unchanged.
      View lastVisitedJobCard = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitedJobCard == null) {
        break missingId;
      }
      LastVisitedJobCardBinding binding_lastVisitedJobCard = LastVisitedJobCardBinding.bind(lastVisitedJobCard);

      id = R.id.S7;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.k9;
      View jobTypeFilters = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeFilters == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a non-null view; the
      // card above follows the same pattern.
      JobTypeFiltersLayoutBinding binding_jobTypeFilters = JobTypeFiltersLayoutBinding.bind(jobTypeFilters);

      id = R.id.Gc;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.Hd;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.Id;
      RelativeLayout jobsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobsContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as findJobLayout, so both fields point at the
      // same view.
      return new FragmentHomeBinding((FindJobFragmentLayout) rootView, findJobLayout, avatarImage,
          jobList, binding_lastVisitedJobCard, title, binding_jobTypeFilters, fragmentContainer,
          profileImage, jobsContainer);
    }
    // Reached only by a break. id names the lookup that failed; for example, a missing job list
    // leaves the second id looked up in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
