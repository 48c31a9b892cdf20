/*
 * Binds an action bar layout rooted in a ConstraintLayout, with a title, an icon and a shaped
 * avatar image. Only bind is offered, so the caller supplies a view tree that is already inflated.
 * bind finds the three children by id, casts the root, and throws naming the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;

/**
 * All four public fields are final; contentLayout and the private root are the same object.
 */
public final class ApplicationActionbarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * A Material Components ShapeableImageView, which draws its content clipped to a shape model.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    private ApplicationActionbarLayoutBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatTextView titleText,
                                              @NonNull AppCompatImageView iconImage,
                                              @NonNull ShapeableImageView avatarImage,
                                              @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplicationActionbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id holds the current lookup so the throw names the missing one; for example, it is
        // R.id.J5 if the title and icon are found but the avatar is not.
        missingId: {
            id = R.id.u;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.C2;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.J5;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other type fails here with
            // ClassCastException after all three lookups succeed.
            ConstraintLayout contentLayoutRootView = (ConstraintLayout) rootView;

            // The cast root fills both the root parameter and contentLayout.
            return new ApplicationActionbarLayoutBinding(contentLayoutRootView,
                titleText,
                iconImage,
                avatarImage,
                contentLayoutRootView);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
