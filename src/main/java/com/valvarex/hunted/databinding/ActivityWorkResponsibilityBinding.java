/*
 * Binds the activity_work_responsibility layout, a WorkResponsibilityView root holding a frame and
 * a FragmentContainerView. inflate builds the tree and passes the root to bind. bind finds both
 * children by id, casts the root, and throws if either child is absent.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.wok_experience.WorkResponsibilityView;

public final class ActivityWorkResponsibilityBinding implements ViewBinding {
    @NonNull
    private final WorkResponsibilityView rootView;

    /**
     * The frame found under R.id.E1; bind checks it before the fragment container.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Host view for fragments; this class only exposes it and adds nothing to it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityWorkResponsibilityBinding(@NonNull WorkResponsibilityView rootView,
                                              @NonNull FrameLayout container,
                                              @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public WorkResponsibilityView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkResponsibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkResponsibilityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_work_responsibility, parent, false);
        // Adding here requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkResponsibilityBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failed lookup, and the throw names it; for example, id is
        // R.id.l7 when only the frame exists.
        missingId: {
            id = R.id.E1;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.l7;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a WorkResponsibilityView; this cast
            // runs only after both lookups succeed.
            return new ActivityWorkResponsibilityBinding((WorkResponsibilityView) rootView,
                container,
                fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
