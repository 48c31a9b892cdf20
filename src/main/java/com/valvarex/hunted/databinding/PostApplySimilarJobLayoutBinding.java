/*
 * Holds typed references to the views of the post_apply_similar_job_layout resource, whose root is
 * a PostApplySimilarJobLayout. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by ID in a fixed order and wraps the child under R.id.D in a nested
 * ApplicationDoneLayoutBinding. The first ID that is not found ends the lookup and is reported by
 * resource name in a NullPointerException, so a binding exists with every field set or not at all.
 * All fields are final and set once in the private constructor.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.similar_jobs.main.PostApplySimilarJobLayout;

public final class PostApplySimilarJobLayoutBinding implements ViewBinding {

  @NonNull
  private final PostApplySimilarJobLayout rootView;

  /**
   * This is a child binding for the embedded application-done section rather than a plain View, so
   * its widgets are reached through it.
   */
  @NonNull
  public final ApplicationDoneLayoutBinding applicationDone;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every view it passes in.
   */
  private PostApplySimilarJobLayoutBinding(@NonNull PostApplySimilarJobLayout rootView,
      @NonNull ApplicationDoneLayoutBinding applicationDone,
      @NonNull MaterialButton primaryButton, @NonNull ConstraintLayout constraintContainer,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView titleText, @NonNull MaterialButton secondaryButton,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.applicationDone = applicationDone;
    this.primaryButton = primaryButton;
    this.constraintContainer = constraintContainer;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Returns the root this binding was built from, typed as the custom layout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public PostApplySimilarJobLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostApplySimilarJobLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without
    // adding the view. Adding happens below only on request, so the root is never attached twice.
    View root = inflater.inflate(R.layout.post_apply_similar_job_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PostApplySimilarJobLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break at the first lookup that returns null. id then still
    // holds the ID that failed, and the code after the block turns it into the message. Lookups
    // run in the order written, so only the first absent view is reported even when several are
    // missing.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      id = R.id.D;
      View applicationDone = ViewBindings.findChildViewById(rootView, id);
      if (applicationDone == null) {
        break missingId;
      }
      // The nested bind applies its own required-view checks to this subtree. A view missing
      // inside it throws from there, naming the inner ID rather than one from this layout.
      ApplicationDoneLayoutBinding binding_applicationDone =
          ApplicationDoneLayoutBinding.bind(applicationDone);

      id = R.id.Y;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Z;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.s0;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.j8;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Q8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ka;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Ta;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Za;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.Ob;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Fd;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a PostApplySimilarJobLayout. Any other root class throws
      // ClassCastException here, after every child lookup has passed.
      return new PostApplySimilarJobLayoutBinding((PostApplySimilarJobLayout) rootView,
          binding_applicationDone, primaryButton, constraintContainer, contentLayout, viewPager,
          progressBar, scrollView, titleText, secondaryButton, tabLayout, fragmentContainer);
    }
    // This is reached only via break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
