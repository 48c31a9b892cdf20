/*
 * Binds the mail_not_received_activity_layout resource, rooted at a ConstraintLayout, to two
 * BaseTextViews, a MaterialButton and a nested BackArrowToolbarBinding. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates detached, attaches only
 * on request, then calls bind. bind resolves each child by ID in order and throws with the
 * resource name of the first missing ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class MailNotReceivedActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BaseTextView titleTextView;
    @NonNull
    public final BaseTextView descriptionTextView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final BackArrowToolbarBinding toolbar;

    /**
     * Parameters are positional. The two BaseTextView arguments map to titleTextView and then
     * descriptionTextView, so swapping them in the call in bind would compile but mislabel the
     * views.
     */
    private MailNotReceivedActivityLayoutBinding(
        @NonNull ConstraintLayout linearLayout,
        @NonNull BaseTextView baseTextView,
        @NonNull BaseTextView baseTextView2,
        @NonNull MaterialButton materialButton,
        @NonNull BackArrowToolbarBinding backArrowToolbarBinding
    ) {
        this.rootView = linearLayout;
        this.titleTextView = baseTextView;
        this.descriptionTextView = baseTextView2;
        this.actionButton = materialButton;
        this.toolbar = backArrowToolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static MailNotReceivedActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent is valid here only because attachToParent is false, so addView is never
        // reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MailNotReceivedActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(R.layout.mail_not_received_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static MailNotReceivedActivityLayoutBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception reports the first ID not found. For
        // example, if R.id.E2 resolves but R.id.w5 does not, the message names w5.
        int id = R.id.E2;

        BaseTextView titleTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            id = R.id.w5;

            BaseTextView descriptionTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.R9;

                MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.ec;

                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        // The toolbar is found as a plain View and wrapped by
                        // BackArrowToolbarBinding.bind. The root is cast to ConstraintLayout only
                        // after all four lookups succeed.
                        BackArrowToolbarBinding binding = BackArrowToolbarBinding.bind(toolbarView);
                        return new MailNotReceivedActivityLayoutBinding((ConstraintLayout) rootView, titleTextView, descriptionTextView, actionButton, binding);
                    }
                }
            }
        }

        String concat = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );

        throw new NullPointerException(concat);
    }
}
