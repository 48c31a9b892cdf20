/*
 * Wraps the native_card_hidden_webview resource, whose root view is itself an ExternalJobWebView,
 * so no child lookups take place. The public externalJobWebView field and getRoot return the same
 * object, both taken from the root cast in bind.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.R;
import com.valvarex.hunted.external_jobs.ExternalJobWebView;

public final class NativeCardHiddenWebviewBinding implements ViewBinding {
    @NonNull
    private final ExternalJobWebView rootView;
    @NonNull
    public final ExternalJobWebView externalJobWebView;

    /**
     * bind passes the same instance for both parameters, so externalJobWebView and getRoot always
     * agree.
     */
    private NativeCardHiddenWebviewBinding(
        @NonNull final ExternalJobWebView webView,
        @NonNull ExternalJobWebView externalJobWebView
    ) {
        this.rootView = webView;
        this.externalJobWebView = externalJobWebView;
    }

    @Override
    @NonNull
    public ExternalJobWebView getRoot() {
        return this.rootView;
    }

    @NonNull
    @CheckResult
    public static NativeCardHiddenWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static NativeCardHiddenWebviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(R.layout.native_card_hidden_webview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @CheckResult
    public static NativeCardHiddenWebviewBinding bind(@NonNull View rootView) {
        // No ID is looked up. A null root throws NullPointerException with the message rootView. A
        // root of any other type throws ClassCastException at the cast.
        if (rootView != null) {
            ExternalJobWebView rootView2 = (ExternalJobWebView)rootView;
            return new NativeCardHiddenWebviewBinding((ExternalJobWebView) rootView, rootView2);
        }

        throw new NullPointerException("rootView");
    }
}
