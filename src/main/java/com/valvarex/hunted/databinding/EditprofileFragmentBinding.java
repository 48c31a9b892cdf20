/*
 * Wraps the edit-profile screen's view tree and exposes its required children as typed, final
 * fields. inflate turns the layout resource into a view and hands it to bind. bind finds each
 * child by ID and wraps the nested action-bar view in its own binding. It builds the instance only
 * once all ten lookups succeed, and any absent child stops binding with an exception naming that
 * child's resource.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.profileEdit.ProfileEditLayout;
import com.valvarex.hunted.profileEdit.ProfileEditRecyclerView;

public final class EditprofileFragmentBinding implements ViewBinding {
  @NonNull
  private final ProfileEditLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View plainView;

  /**
   * Binding for the included action-bar subtree, built from the view with ID R.id.L8, so that
   * subtree's own children are reachable through it.
   */
  @NonNull
  public final UserProfileActionbarLayoutBinding actionbar;

  @NonNull
  public final ProfileEditRecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonTwo;

  /**
   * Private, so instances come only from bind, where every argument has passed a null check.
   */
  private EditprofileFragmentBinding(@NonNull ProfileEditLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView textView, @NonNull Guideline guideline, @NonNull View plainView,
      @NonNull UserProfileActionbarLayoutBinding actionbar,
      @NonNull ProfileEditRecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonTwo) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.guideline = guideline;
    this.plainView = plainView;
    this.actionbar = actionbar;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
  }

  @Override
  @NonNull
  public ProfileEditLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.editprofile_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofileFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.a0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.w0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.f2;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.C4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.e5;
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      id = R.id.L8;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Binding the action bar can itself throw if that subtree lacks its own required children,
      // before the remaining lookups here run.
      UserProfileActionbarLayoutBinding binding_actionbar = UserProfileActionbarLayoutBinding.bind(actionbar);

      id = R.id.O8;
      ProfileEditRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.V8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.O9;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.Ka;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The cast requires the root to be a ProfileEditLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new EditprofileFragmentBinding((ProfileEditLayout) rootView, button, constraintLayout,
          textView, guideline, plainView, binding_actionbar, recyclerView, progressBar, buttonOne,
          buttonTwo);
    }
    // Example: if the first five lookups succeed and R.id.L8 returns null, id is R.id.L8, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
