/*
 * Binds the open_ai_responsibility_fragment resource, rooted at an
 * OpenAiResponsibilityFragmentView, to twelve typed child views. These are a Toolbar and
 * RelativeLayout, a BulletEditView, progress and message views with their LinearLayoutCompat
 * containers, a ScrollView, two MaterialButtons and three BaseTextViews. inflate inflates
 * detached, attaches to parent only when attachToParent is true, and passes the root to bind. bind
 * resolves the twelve children in one fixed order, each nested in the previous success, and only
 * then casts the root and calls the private constructor. The first missing child stops the chain
 * and raises a NullPointerException naming its ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.base.components.ui.BulletEditView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.wok_experience.OpenAiResponsibilityFragmentView;

public final class OpenAiResponsibilityFragmentBinding implements ViewBinding {
    /**
     * Custom root type, returned by getRoot without a cast. bind casts to it as its last step.
     */
    @NonNull
    private final OpenAiResponsibilityFragmentView rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final BaseTextView titleTextView;
    @NonNull
    public final BulletEditView bulletEditView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayoutCompat progressLayout;
    @NonNull
    public final BaseTextView messageTextView;
    @NonNull
    public final LinearLayoutCompat messageLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final BaseTextView subtitleTextView;

    /**
     * Thirteen positional parameters: the root, then the twelve children in bind's lookup order.
     * The three BaseTextView, two MaterialButton and two LinearLayoutCompat arguments share types,
     * so a reordering would compile yet swap fields.
     */
    private OpenAiResponsibilityFragmentBinding(
        @NonNull final OpenAiResponsibilityFragmentView openAiResponsibilityFragmentView,
        @NonNull MaterialButton materialButton,
        @NonNull Toolbar toolbar,
        @NonNull RelativeLayout relativeLayout,
        @NonNull BaseTextView baseTextView,
        @NonNull BulletEditView bulletEditView,
        @NonNull ProgressBar progressBar,
        @NonNull LinearLayoutCompat linearLayoutCompat,
        @NonNull BaseTextView baseTextView2,
        @NonNull LinearLayoutCompat linearLayoutCompat2,
        @NonNull ScrollView scrollView,
        @NonNull MaterialButton materialButton2,
        @NonNull BaseTextView baseTextView3
    ) {
        this.rootView = openAiResponsibilityFragmentView;
        this.actionButton = materialButton;
        // The parameters toolbar, bulletEditView, progressBar and scrollView shadow the fields of
        // the same name. The this. prefix is what makes these lines assign the fields rather than
        // the parameters.
        this.toolbar=toolbar;
        this.toolbarLayout = relativeLayout;
        this.titleTextView = baseTextView;
        this.bulletEditView=bulletEditView;
        this.progressBar = progressBar;
        this.progressLayout = linearLayoutCompat;
        this.messageTextView = baseTextView2;
        this.messageLayout = linearLayoutCompat2;
        this.scrollView = scrollView;
        this.submitButton = materialButton2;
        this.subtitleTextView = baseTextView3;
    }

    @Override
    @NonNull
    public OpenAiResponsibilityFragmentView getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static OpenAiResponsibilityFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with false, so a non-null parent only provides layout params. A true
        // attachToParent needs a non-null parent for the addView call.
        View rootView = inflater.inflate(R.layout.open_ai_responsibility_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static OpenAiResponsibilityFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the throw reports the first missing child. For example,
        // if everything through R.id.W8 resolves but R.id.V9 does not, the message carries the V9
        // name after seven successful lookups.
        int id = R.id.j0;

        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.n0;

            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.y0;

                RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    id = R.id.Z2;

                    BaseTextView titleTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleTextView != null) {
                        id = R.id.f8;

                        // Cast directly from the View found under R.id.f8, so a view of another
                        // class under that ID throws ClassCastException rather than the
                        // missing-view exception.
                        BulletEditView bulletEditView = (BulletEditView) ViewBindings.findChildViewById(rootView, id);
                        if (bulletEditView != null) {
                            id = R.id.V8;

                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.W8;

                                LinearLayoutCompat progressLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                if (progressLayout != null) {
                                    id = R.id.V9;

                                    BaseTextView messageTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (messageTextView != null) {
                                        id = R.id.W9;

                                        LinearLayoutCompat messageLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                        if (messageLayout != null) {
                                            id = R.id.ka;

                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.Cb;

                                                MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                if (submitButton != null) {
                                                    id = R.id.ic;

                                                    BaseTextView subtitleTextView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleTextView != null) {
                                                        // Reached only after all twelve lookups return
                                                        // non-null. The root cast happens here, last.
                                                        return new OpenAiResponsibilityFragmentBinding((OpenAiResponsibilityFragmentView) rootView, actionButton, toolbar, toolbarLayout, titleTextView, bulletEditView, progressBar, progressLayout, messageTextView, messageLayout, scrollView, submitButton, subtitleTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Built only on failure. getResourceName maps the failed id to its resource name.
        String concat = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );

        // No partial binding is returned: any missing child ends bind with this exception.
        throw new NullPointerException(concat);
    }
}
