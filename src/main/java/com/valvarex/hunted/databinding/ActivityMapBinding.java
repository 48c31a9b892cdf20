/*
 * Holds typed references to the views of the activity_map layout, so callers reach the circle
 * overlay, toolbar, seek bar, texts and action button without doing their own lookups. Instances
 * come only from the static methods. inflate creates the view tree and hands its root to bind.
 * bind finds each required child by id, wraps the nested toolbar in its own binding, and only then
 * calls the private constructor. If any required child is absent, bind throws instead of returning
 * a partial object, so every public field of a returned instance refers to a real view.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.map_picker.CircleOnMapView;
import com.valvarex.hunted.map_picker.MapActivityLayoutView;

/**
 * Instances cannot change after construction, because every field is final and is set once from
 * bind.
 */
public final class ActivityMapBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the same object for mapLayout.
     */
    @NonNull
    private final MapActivityLayoutView rootView;

    @NonNull
    public final CircleOnMapView circleOnMap;

    /**
     * This is a binding for the included toolbar layout rather than a raw view, so the toolbar's
     * own children are reached through this object.
     */
    @NonNull
    public final ToolbarWithBackArrowBinding toolbar;

    /**
     * This is the same instance as rootView, since bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    public final MapActivityLayoutView mapLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final BaseTextView titleText;

    @NonNull
    public final BaseTextView subtitleText;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final BaseTextView valueText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * The constructor is private, so instances only come from bind, which has already checked
     * every argument against null.
     */
    private ActivityMapBinding(@NonNull MapActivityLayoutView rootView,
                               @NonNull CircleOnMapView circleOnMap,
                               @NonNull ToolbarWithBackArrowBinding toolbar,
                               @NonNull MapActivityLayoutView mapLayout,
                               @NonNull FrameLayout frameLayout,
                               @NonNull AppCompatImageView imageView,
                               @NonNull BaseTextView titleText,
                               @NonNull BaseTextView subtitleText,
                               @NonNull AppCompatSeekBar seekBar,
                               @NonNull BaseTextView valueText,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.circleOnMap = circleOnMap;
        this.toolbar = toolbar;
        this.mapLayout = mapLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public MapActivityLayoutView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent is passed so that layout params are resolved against it, while false keeps
        // attaching the root a separate step decided just below.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        // A true flag with a null parent makes the addView call fail, so callers who ask to attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup; when a lookup fails, it still names that view
        // for the exception message.
        int id;
        // Each break leaves this labelled block and falls through to the throw below, so only a
        // full run of successful lookups reaches the return.
        missingId: {
            id = R.id.R2;
            // findChildViewById returns null when no view under rootView has this id, and the
            // assignment casts a found view to the field type.
            CircleOnMapView circleOnMap = ViewBindings.findChildViewById(rootView, id);
            if (circleOnMap == null) {
                break missingId;
            }
            id = R.id.c7;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar child is bound through its own binding class, which does its own lookups
            // inside that subtree.
            ToolbarWithBackArrowBinding binding_toolbar = ToolbarWithBackArrowBinding.bind(toolbar);
            // The root itself must be a MapActivityLayoutView; any other root type fails here with
            // a ClassCastException before the remaining lookups run.
            MapActivityLayoutView rootRootView = (MapActivityLayoutView) rootView;
            id = R.id.o7;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.B7;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.E8;
            BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.o9;
            BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.p9;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.ma;
            BaseTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.xa;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.bd;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast root is passed twice, once as the root and once as mapLayout.
            return new ActivityMapBinding(
                (MapActivityLayoutView) rootView,
                circleOnMap,
                binding_toolbar,
                rootRootView,
                frameLayout,
                imageView,
                titleText,
                subtitleText,
                seekBar,
                valueText,
                contentLayout,
                actionButton);
        }
        // Example: if the first two lookups succeed but the one for R.id.o7 returns null, id is
        // still R.id.o7 when control reaches this line, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
