/*
 * Wraps the activity_recommendation_activtiy layout in one object whose root is a
 * RecommendJobContentLayout. It exposes the header row, logo, title, close and share icons, the
 * adContainer frame, an included header, the action button and the footer. inflate builds the tree
 * and hands the root to bind. bind resolves each required child in a fixed order, binds the
 * included header through RecommendationHeaderBinding, and builds the instance only after every
 * lookup succeeds. A missing view ends bind with an exception that names that view's id, so no
 * binding with gaps is ever returned.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.external_jobs.recommendations.RecommendJobContentLayout;

/**
 * Every field is final and set once by the private constructor.
 */
public final class ActivityRecommendationActivtiyBinding implements ViewBinding {
    @NonNull
    private final RecommendJobContentLayout rootView;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Holds the included header's own binding rather than the raw view found under R.id.B9.
     */
    @NonNull
    public final RecommendationHeaderBinding header;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * This is the same object as rootView; bind passes the one cast root for both.
     */
    @NonNull
    public final RecommendJobContentLayout contentView;

    /**
     * Typed as a plain View, so callers get no subclass-specific methods from it.
     */
    @NonNull
    public final View footer;

    /**
     * The constructor is private, so instances only come from bind once all ten arguments have
     * been found.
     */
    private ActivityRecommendationActivtiyBinding(@NonNull RecommendJobContentLayout rootView,
                                                  @NonNull LinearLayoutCompat headerLayout,
                                                  @NonNull AppCompatImageView logoImage,
                                                  @NonNull AppCompatTextView titleText,
                                                  @NonNull AppCompatImageView closeIcon,
                                                  @NonNull AppCompatImageView shareIcon,
                                                  @NonNull FrameLayout adContainer,
                                                  @NonNull RecommendationHeaderBinding header,
                                                  @NonNull MaterialButton actionButton,
                                                  @NonNull RecommendJobContentLayout contentView,
                                                  @NonNull View footer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.adContainer = adContainer;
        this.header = header;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.footer = footer;
    }

    @Override
    @NonNull
    public RecommendJobContentLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecommendationActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root, since no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecommendationActivtiyBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // parent is still passed to inflate, so its layout params apply even when attachment is
        // declined.
        View root = inflater.inflate(R.layout.activity_recommendation_activtiy, parent, false);
        // Callers passing true must also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecommendationActivtiyBinding bind(@NonNull View rootView) {
        // id always equals the id of the lookup in progress, which is the value the throw reports.
        int id;
        // Breaking out of the labelled block bypasses the return and lands on the throw.
        missingId: {
            id = R.id.c0;
            LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.l0;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.l6;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.O7;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.G8;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            id = R.id.A9;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.B9;
            // The header is found as a View and then handed to RecommendationHeaderBinding.bind,
            // which resolves the children of that subtree.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            RecommendationHeaderBinding binding_header = RecommendationHeaderBinding.bind(header);
            id = R.id.C9;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast runs after eight lookups, so a root of another type passes those and only
            // then fails with ClassCastException, before the footer lookup.
            RecommendJobContentLayout contentViewRootView = (RecommendJobContentLayout) rootView;
            id = R.id.Ha;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // contentViewRootView fills both the root parameter and the contentView parameter.
            return new ActivityRecommendationActivtiyBinding(
                contentViewRootView,
                headerLayout,
                logoImage,
                titleText,
                closeIcon,
                shareIcon,
                adContainer,
                binding_header,
                actionButton,
                contentViewRootView,
                footer
            );
        }
        // Example: if every lookup up to R.id.C9 succeeds and the footer under R.id.Ha is absent,
        // id is R.id.Ha and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
