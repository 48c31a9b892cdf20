/*
 * Binds the missing_field_in_cv_error_view resource, whose root is a CardView, to two BaseTextView
 * fields. inflate creates the tree detached, attaches it to the parent only on request, and passes
 * the root to bind. bind looks up both children by ID and builds the binding only if both are
 * present.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class MissingFieldInCvErrorViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final BaseTextView titleTextView;
    @NonNull
    public final BaseTextView messageTextView;

    /**
     * The two BaseTextView parameters are positional: the first becomes titleTextView and the
     * second messageTextView.
     */
    private MissingFieldInCvErrorViewBinding(
        @NonNull CardView CardView2,
        @NonNull BaseTextView baseTextView,
        @NonNull BaseTextView baseTextView2
    ) {
        this.rootView = CardView2;
        this.titleTextView = baseTextView;
        this.messageTextView = baseTextView2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static MissingFieldInCvErrorViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View rootView = inflater.inflate(R.layout.missing_field_in_cv_error_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static MissingFieldInCvErrorViewBinding bind(@NonNull View rootView) {
        // If R.id.l2 is missing, id still holds it and the exception names it. If only R.id.L4 is
        // missing, id was reassigned first, so L4 is reported.
        int id = R.id.l2;

        BaseTextView titleTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            id = R.id.L4;

            BaseTextView messageTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageTextView != null) {
                return new MissingFieldInCvErrorViewBinding((CardView) rootView, titleTextView, messageTextView);
            }
        }

        String concat = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );

        throw new NullPointerException(concat);
    }
}
