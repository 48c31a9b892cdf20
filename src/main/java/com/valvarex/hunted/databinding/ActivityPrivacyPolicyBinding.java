/*
 * Binds the activity_privacy_policy layout, a LinearLayoutCompat root holding an included toolbar
 * and a text view for the policy. inflate creates the tree and calls bind. bind looks up both
 * children by id, wraps the toolbar in ToolbarWithBackArrowBinding, and throws if either child is
 * absent.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Exposes the toolbar through its own binding, so its children are reachable without further
     * lookups.
     */
    @NonNull
    public final ToolbarWithBackArrowBinding toolbar;

    @NonNull
    public final AppCompatTextView policyText;

    private ActivityPrivacyPolicyBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull ToolbarWithBackArrowBinding toolbar,
                                         @NonNull AppCompatTextView policyText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.policyText = policyText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // Any break here jumps to the throw, and id then holds the id that was not found; for
        // example, it holds R.id.Zc if the toolbar exists but the text does not.
        missingId: {
            id = R.id.uc;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is found as a plain View and handed to ToolbarWithBackArrowBinding.bind,
            // which resolves that subtree's own children.
            ToolbarWithBackArrowBinding binding_toolbar = ToolbarWithBackArrowBinding.bind(toolbar);
            id = R.id.Zc;
            AppCompatTextView policyText = ViewBindings.findChildViewById(rootView, id);
            if (policyText == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after
            // both lookups have already succeeded.
            return new ActivityPrivacyPolicyBinding((LinearLayoutCompat) rootView,
                binding_toolbar,
                policyText);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
