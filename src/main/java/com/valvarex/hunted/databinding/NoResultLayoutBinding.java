/*
 * Binds the no_result_layout resource, rooted at a FrameLayout, to a MaterialButton, an
 * AppCompatImageView and three AppCompatTextViews. inflate inflates without attaching, adds the
 * root to parent only when attachToParent is true, then hands it to bind. bind resolves the five
 * children in the fixed order T7, U7, V7, W7, X7 and throws with the first missing ID's resource
 * name. The root itself also becomes containerLayout.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class NoResultLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatTextView subtitleTextView;
    @NonNull
    public final AppCompatTextView messageTextView;
    /**
     * Same object as getRoot's result, because bind passes the cast root as both the first and the
     * last constructor argument.
     */
    @NonNull
    public final FrameLayout containerLayout;

    /**
     * The three AppCompatTextView parameters are positional and map to title, subtitle and message
     * in that order. The call in bind must keep that order, because a swap still compiles.
     */
    private NoResultLayoutBinding(
        @NonNull final FrameLayout frameLayout,
        @NonNull MaterialButton materialButton,
        @NonNull AppCompatImageView appCompatImageView,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatTextView appCompatTextView2,
        @NonNull AppCompatTextView appCompatTextView3,
        @NonNull FrameLayout frameLayout2
    ) {
        this.rootView = frameLayout;
        this.actionButton = materialButton;
        this.imageView = appCompatImageView;
        this.titleTextView = appCompatTextView;
        this.subtitleTextView = appCompatTextView2;
        this.messageTextView = appCompatTextView3;
        this.containerLayout = frameLayout2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static NoResultLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A non-null parent supplies layout params during inflation even though attaching is
        // deferred. It must be non-null if attachToParent is true.
        View rootView = inflater.inflate(R.layout.no_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static NoResultLayoutBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. For example, if T7, U7 and V7 resolve but W7 does not, id
        // is W7 when control reaches the throw.
        int id = R.id.T7;

        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.U7;

            AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.V7;

                AppCompatTextView titleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    id = R.id.W7;

                    AppCompatTextView subtitleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTextView != null) {
                        id = R.id.X7;

                        AppCompatTextView messageTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (messageTextView != null) {
                            // The root is cast to FrameLayout only after all five lookups succeed.
                            // A wrong root type therefore surfaces as ClassCastException, not as
                            // the missing-view error.
                            FrameLayout containerLayout = (FrameLayout) rootView;
                            return new NoResultLayoutBinding(containerLayout, actionButton, imageView, titleTextView, subtitleTextView, messageTextView, containerLayout);
                        }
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
