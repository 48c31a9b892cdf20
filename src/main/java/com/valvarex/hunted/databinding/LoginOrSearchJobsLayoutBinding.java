/*
 * Holds typed references to the child views of the login_or_search_jobs_layout resource, whose
 * root is a NoLoginLayout. inflate builds the tree without attaching it, adds it to the parent
 * only when asked, and passes the root to bind. bind finds each required child by ID in a fixed
 * order, wraps two of the found views in nested binding classes, casts the root, and calls the
 * private constructor. Any missing child ends bind with a NullPointerException. All fields are
 * final and set once, so an instance stays tied to the tree it was bound to.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.login.no_login.NoLoginLayout;

public final class LoginOrSearchJobsLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree. The same object is also exposed as no_login_layout, because bind
     * passes the cast root for both of those constructor arguments.
     */
    @NonNull
    private final NoLoginLayout rootView;
    /**
     * Nested binding built by SelectCountryLayoutBinding.bind from the view found under R.id.P1.
     * That class does its own child lookups.
     */
    @NonNull
    public final SelectCountryLayoutBinding selectCountryLayout;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final MaterialButton searchJobsButton;
    @NonNull
    public final NoLoginLayout no_login_layout;
    /**
     * Nested binding built by TermsConditionPolicyLinksBinding.bind from the view found under
     * R.id.Qb, so the child views of that view are reached through it.
     */
    @NonNull
    public final TermsConditionPolicyLinksBinding termsPolicyLinks;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Parameters are positional and several share a type: three AppCompatImageView, two
     * LinearLayoutCompat, two MaterialButton, two AppCompatTextView and two NoLoginLayout. A
     * swapped argument in the call in bind would still compile but would assign the wrong view to
     * a field.
     */
    private LoginOrSearchJobsLayoutBinding(
        @NonNull final NoLoginLayout NoLoginLayout3,
        @NonNull final AppCompatImageView appCompatImageView,
        @NonNull SelectCountryLayoutBinding selectCountryLayoutBinding,
        @NonNull BaseTextView baseTextView,
        @NonNull AppCompatCheckBox appCompatCheckBox,
        @NonNull LinearLayoutCompat linearLayoutCompat,
        @NonNull LinearLayoutCompat linearLayoutCompat2,
        @NonNull MaterialButton materialButton,
        @NonNull AppCompatImageView appCompatImageView1,
        @NonNull NoLoginLayout NoLoginLayout2,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull MaterialButton materialButton2,
        @NonNull TermsConditionPolicyLinksBinding termsConditionPolicyLinksBinding,
        @NonNull AppCompatTextView appCompatTextView1,
        @NonNull AppCompatImageView appCompatImageView2
    ) {
        this.rootView = NoLoginLayout3;
        this.imageView = appCompatImageView;
        this.selectCountryLayout=selectCountryLayoutBinding;
        this.textView = baseTextView;
        this.checkBox=appCompatCheckBox;
        this.checkBoxLayout = linearLayoutCompat;
        this.contentLayout = linearLayoutCompat2;
        this.loginButton = materialButton;
        this.iconImageView = appCompatImageView1;
        this.no_login_layout = NoLoginLayout2;
        this.titleTextView = appCompatTextView;
        this.searchJobsButton=materialButton2;
        this.termsPolicyLinks = termsConditionPolicyLinksBinding ;
        this.footerTextView = appCompatTextView1;
        this.bottomImageView = appCompatImageView2;

    }

    @Override
    @NonNull
    public NoLoginLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static LoginOrSearchJobsLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater gets false, so a non-null parent only supplies layout params and the attach
        // happens below. Precondition: parent must be non-null whenever attachToParent is true,
        // because addView is called on it directly.
        View rootView = inflater.inflate(R.layout.login_or_search_jobs_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any attach. If a required child is missing, the exception is thrown
        // while the root is already added to parent.
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static LoginOrSearchJobsLayoutBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. When a lookup returns null, control
        // falls through to the throw with that ID still set. For example, if R.id.r0 and R.id.P1
        // resolve but R.id.m3 does not, the message names m3.
        int id = R.id.r0;

        // Each lookup is nested inside the previous one's success, so no later ID is searched once
        // one is missing.
        AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.P1;

            View selectCountryView = ViewBindings.findChildViewById(rootView, id);
            if (selectCountryView != null) {
                // The nested binding is built right away, before the remaining lookups. Anything
                // that SelectCountryLayoutBinding.bind throws therefore surfaces before IDs from
                // m3 onward are checked.
                SelectCountryLayoutBinding countryLayoutBinding = SelectCountryLayoutBinding.bind(selectCountryView);
                id = R.id.m3;

                BaseTextView textView = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.l3;

                    AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.n3;

                        LinearLayoutCompat checkBoxLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                        if (checkBoxLayout != null) {
                            id = R.id.X6;

                            LinearLayoutCompat contentLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.g7;

                                MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                if (loginButton != null) {
                                    id = R.id.h7;

                                    AppCompatImageView iconImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (iconImageView != null) {
                                        // The root is cast rather than looked up, and only after
                                        // the first eight lookups succeed. A root that is not a
                                        // NoLoginLayout throws ClassCastException here instead of
                                        // the missing-view exception.
                                        NoLoginLayout noLoginLayout = (NoLoginLayout) rootView;
                                        id = R.id.h8;

                                        AppCompatTextView titleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                        if (titleTextView != null) {
                                            id = R.id.la;

                                            MaterialButton searchJobsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                            if (searchJobsButton != null) {
                                                id = R.id.Qb;

                                                View termsView = ViewBindings.findChildViewById(rootView, id);
                                                if (termsView != null) {
                                                    TermsConditionPolicyLinksBinding termsBinding = TermsConditionPolicyLinksBinding.bind(termsView);
                                                    id = R.id.Tb;

                                                    AppCompatTextView footerTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (footerTextView != null) {
                                                        id = R.id.Lc;

                                                        AppCompatImageView bottomImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                        if (bottomImageView != null) {
                                                            return new LoginOrSearchJobsLayoutBinding(noLoginLayout, imageView, countryLayoutBinding, textView, checkBox, checkBoxLayout, contentLayout, loginButton, iconImageView, noLoginLayout, titleTextView, searchJobsButton, termsBinding, footerTextView, bottomImageView);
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
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        String concat = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );

        // No partially built binding is ever returned. Callers get either a complete instance or
        // this exception.
        throw new NullPointerException(concat);
    }


    /**
     * These fields are declared after bind, but they are still final and assigned once in the
     * constructor, so their position here does not change initialization.
     */
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final BaseTextView textView;
    @NonNull
    public final LinearLayoutCompat checkBoxLayout;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatTextView footerTextView;
    @NonNull
    public final AppCompatImageView bottomImageView;
}
