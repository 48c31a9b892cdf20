/*
 * Binds an already inflated home search bar, whose root must be a HomeSearchBarLayout, to typed
 * fields for a location label, a search input, a job-title auto-complete input, a clear label,
 * containers and two icons. Only bind is provided, so callers supply the inflated root. bind
 * resolves eight children in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root also serves as searchBarLayout.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.job_title.TitleJobAppCompatAutoCompleteTextView;
import com.valvarex.hunted.home.ui.HomeSearchBarLayout;

public final class HomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final HomeSearchBarLayout rootView;

  @NonNull
  public final BaseTextView locationText;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayoutCompat searchContainer;

  @NonNull
  public final AppCompatTextView clearText;

  @NonNull
  public final TitleJobAppCompatAutoCompleteTextView jobTitleInput;

  @NonNull
  public final RelativeLayout searchBarContainer;

  /**
   * Not a child: bind sets it to the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final HomeSearchBarLayout searchBarLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView voiceSearchIcon;

  private HomeSearchBarBinding(@NonNull HomeSearchBarLayout rootView,
      @NonNull BaseTextView locationText, @NonNull AppCompatEditText searchInput,
      @NonNull LinearLayoutCompat searchContainer, @NonNull AppCompatTextView clearText,
      @NonNull TitleJobAppCompatAutoCompleteTextView jobTitleInput,
      @NonNull RelativeLayout searchBarContainer, @NonNull HomeSearchBarLayout searchBarLayout,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView voiceSearchIcon) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.clearText = clearText;
    this.jobTitleInput = jobTitleInput;
    this.searchBarContainer = searchBarContainer;
    this.searchBarLayout = searchBarLayout;
    this.searchIcon = searchIcon;
    this.voiceSearchIcon = voiceSearchIcon;
  }

  @Override
  @NonNull
  public HomeSearchBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the error path, keeping id on the
    // last id tried. If the voice icon is the one missing, id holds the eighth id looked up and
    // its resource name goes into the message.
    missingId: {
      id = R.id.i4;
      BaseTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.S4;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.T4;
      LinearLayoutCompat searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.d7;
      AppCompatTextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.ca;
      // Assigned without a cast because findChildViewById is generic and infers the target type,
      // so a view of another class fails with ClassCastException at this assignment.
      TitleJobAppCompatAutoCompleteTextView jobTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleInput == null) {
        break missingId;
      }

      id = R.id.da;
      RelativeLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // This root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // after the first six children are found but before the two icons are checked.
      HomeSearchBarLayout searchBarLayout = (HomeSearchBarLayout) rootView;

      id = R.id.na;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.oa;
      AppCompatImageView voiceSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchIcon == null) {
        break missingId;
      }

      return new HomeSearchBarBinding((HomeSearchBarLayout) rootView, locationText, searchInput,
          searchContainer, clearText, jobTitleInput, searchBarContainer, searchBarLayout, searchIcon,
          voiceSearchIcon);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
