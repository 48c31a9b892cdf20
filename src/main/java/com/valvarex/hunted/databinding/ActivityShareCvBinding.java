/*
 * Gives typed access to the views of the activity_share_cv layout, whose root is a
 * PreviewCvLayout. These are the container and content layouts, a title and subtitle, an included
 * extract section, a guideline and spacer, a zoomable PhotoView, a progress bar, share and save
 * buttons, a scroll view and an included toolbar. inflate creates the tree and calls bind. bind
 * finds each required child by id in a fixed order, builds nested bindings for the extract section
 * and the toolbar, casts the root, and constructs the instance once all views are present. The
 * first absent view stops bind with an exception naming its id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.sharecv.PreviewCvLayout;

/**
 * Fields are final, and all of them are non-null in any instance that bind returns.
 */
public final class ActivityShareCvBinding implements ViewBinding {
    @NonNull
    private final PreviewCvLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Binding for the included extract section, built by ExtractCvLayoutBinding.bind from that
     * child.
     */
    @NonNull
    public final ExtractCvLayoutBinding extractCv;

    /**
     * A ConstraintLayout Guideline is a positioning helper for constraints and draws nothing
     * itself.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View spacer;

    /**
     * This is the same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final PreviewCvLayout previewLayout;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton saveButton;

    /**
     * Bound with ToolbarWithBackArrowBinding under R.id.uc, the same id the privacy policy binding
     * looks up for its toolbar.
     */
    @NonNull
    public final ToolbarWithBackArrowBinding toolbar;

    /**
     * The constructor is private: only bind creates instances, and only after each argument has
     * been found.
     */
    private ActivityShareCvBinding(@NonNull PreviewCvLayout rootView,
                                   @NonNull ConstraintLayout containerLayout,
                                   @NonNull RelativeLayout contentLayout,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull AppCompatTextView subtitleText,
                                   @NonNull ExtractCvLayoutBinding extractCv,
                                   @NonNull Guideline guideline,
                                   @NonNull View spacer,
                                   @NonNull PreviewCvLayout previewLayout,
                                   @NonNull PhotoView photoView,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull MaterialButton shareButton,
                                   @NonNull ScrollView scrollView,
                                   @NonNull MaterialButton saveButton,
                                   @NonNull ToolbarWithBackArrowBinding toolbar) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extractCv = extractCv;
        this.guideline = guideline;
        this.spacer = spacer;
        this.previewLayout = previewLayout;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.scrollView = scrollView;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public PreviewCvLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareCvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareCvBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attach is false here so that the addView below, and not inflate, decides whether the
        // root joins parent.
        View root = inflater.inflate(R.layout.activity_share_cv, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareCvBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the throw reports the id that failed.
        int id;
        // A break from this block goes straight to the throw and skips the constructor.
        missingId: {
            id = R.id.w0;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.H1;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.f2;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.i2;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.b4;
            // Found as a plain View; its own children are resolved by ExtractCvLayoutBinding.bind.
            View extractCv = ViewBindings.findChildViewById(rootView, id);
            if (extractCv == null) {
                break missingId;
            }
            ExtractCvLayoutBinding binding_extractCv = ExtractCvLayoutBinding.bind(extractCv);
            id = R.id.C4;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.e5;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            // The root cast comes after six lookups, so a root of another type fails with
            // ClassCastException here, before the PhotoView lookup.
            PreviewCvLayout previewLayoutRootView = (PreviewCvLayout) rootView;
            id = R.id.t8;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.u8;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.O9;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.Ja;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.Ka;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.uc;
            // This is the last lookup, so a missing toolbar is still reported even when every
            // other view was found.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarWithBackArrowBinding binding_toolbar = ToolbarWithBackArrowBinding.bind(toolbar);

            // previewLayoutRootView is passed as both the root and previewLayout.
            return new ActivityShareCvBinding(previewLayoutRootView,
                containerLayout,
                contentLayout,
                titleText,
                subtitleText,
                binding_extractCv,
                guideline,
                spacer,
                previewLayoutRootView,
                photoView,
                progressBar,
                shareButton,
                scrollView,
                saveButton,
                binding_toolbar);
        }
        // Example: if the first three lookups succeed and the subtitle under R.id.i2 is absent, id
        // is R.id.i2, and getResourceName turns it into the full name shown in the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
