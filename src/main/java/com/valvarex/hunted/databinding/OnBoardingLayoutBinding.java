/*
 * Binds the on_boarding_layout resource, whose root is a JobRoleAndLocationSelectionLayout, to two
 * AppCompatAutoCompleteTextViews, two AppCompatTextViews, two AppCompatImageViews, a
 * ConstraintLayout and a MaterialButton. inflate creates the tree detached, attaches it only when
 * asked, and delegates to bind; the one-argument inflate passes a null parent and false. bind
 * resolves eight children in a fixed order, each lookup nested in the previous one's success. On
 * the first null it falls through to a NullPointerException naming that ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.onboarding.job_role_and_location.JobRoleAndLocationSelectionLayout;

public final class OnBoardingLayoutBinding implements ViewBinding {
    @NonNull
    private final JobRoleAndLocationSelectionLayout rootView;
    @NonNull
    public final AppCompatAutoCompleteTextView jobRoleAutoCompleteTextView;
    @NonNull
    public final AppCompatTextView jobRoleTextView;
    @NonNull
    public final AppCompatAutoCompleteTextView locationAutoCompleteTextView;
    @NonNull
    public final AppCompatTextView locationTextView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialButton searchJobsButton;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Parameters are positional: the first is the cast root. The AppCompatAutoCompleteTextView,
     * AppCompatTextView and AppCompatImageView arguments come in same-typed pairs that would still
     * compile if swapped. The call in bind must therefore keep job role before location and
     * imageView before iconImageView.
     */
    private OnBoardingLayoutBinding(
        @NonNull final JobRoleAndLocationSelectionLayout autoCompleteTextView,
        @NonNull AppCompatImageView appCompatImageView,
        @NonNull AppCompatAutoCompleteTextView appCompatAutoCompleteTextView,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatAutoCompleteTextView appCompatAutoCompleteTextView2,
        @NonNull AppCompatTextView appCompatTextView2,
        @NonNull AppCompatImageView appCompatImageView2,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull MaterialButton materialButton
    ) {
        this.rootView = autoCompleteTextView;
        this.imageView = appCompatImageView;
        this.jobRoleAutoCompleteTextView=appCompatAutoCompleteTextView;
        this.jobRoleTextView=appCompatTextView;
        this.locationAutoCompleteTextView=appCompatAutoCompleteTextView2;
        this.locationTextView = appCompatTextView2;
        this.iconImageView = appCompatImageView2;
        this.contentLayout = constraintLayout;
        this.searchJobsButton=materialButton;
    }

    @Override
    @NonNull
    public JobRoleAndLocationSelectionLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static OnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static OnBoardingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params. Attaching happens separately below and then
        // requires a non-null parent.
        View rootView = inflater.inflate(R.layout.on_boarding_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static OnBoardingLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup. For example, a layout lacking only R.id.g6
        // fails after three successful lookups, and the message carries the g6 name.
        int id = R.id.l0;

        AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.T5;

            AppCompatAutoCompleteTextView jobRoleAutoCompleteTextView = (AppCompatAutoCompleteTextView)ViewBindings.findChildViewById(rootView, id);
            if (jobRoleAutoCompleteTextView != null) {
                id = R.id.U5;

                AppCompatTextView jobRoleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (jobRoleTextView != null) {
                    id = R.id.g6;

                    AppCompatAutoCompleteTextView locationAutoCompleteTextView = (AppCompatAutoCompleteTextView)ViewBindings.findChildViewById(rootView, id);
                    if (locationAutoCompleteTextView != null) {
                        id = R.id.k6;

                        AppCompatTextView locationTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (locationTextView != null) {
                            // R.id.h7 and R.id.la are also looked up by
                            // LoginOrSearchJobsLayoutBinding, but each search covers only the
                            // subtree under the rootView it is given.
                            id = R.id.h7;

                            AppCompatImageView iconImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                            if (iconImageView != null) {
                                id = R.id.y7;

                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = R.id.la;

                                    MaterialButton searchJobsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (searchJobsButton != null) {
                                        // The root is cast only here, after all eight lookups
                                        // succeed. A root of another type throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        return new OnBoardingLayoutBinding((JobRoleAndLocationSelectionLayout) rootView, imageView, jobRoleAutoCompleteTextView, jobRoleTextView, locationAutoCompleteTextView, locationTextView, iconImageView, contentLayout, searchJobsButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts id, still set to the failed lookup, into a readable resource
        // name for the message.
        String concat = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );

        throw new NullPointerException(concat);
    }
}
