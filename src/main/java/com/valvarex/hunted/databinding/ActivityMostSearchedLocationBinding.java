/*
 * Collects the views of the activity_most_searched_location layout behind one object whose root is
 * a ChooseJobOnBoardingLayoutView. These are the title and subtitle texts, empty and error texts,
 * a progress bar, a list, a retry section, a toolbar and a frame. inflate builds the tree and
 * passes the root to bind. bind walks the required ids in a fixed order, turns the retry and
 * toolbar children into their own bindings, and constructs the instance only after all lookups
 * succeed. A missing view makes bind throw, and the message names the id that failed.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobOnBoardingLayoutView;
import com.valvarex.hunted.ui.BaseRecyclerView;

/**
 * All fields are final and non-null once bind returns, so callers need no null checks on them.
 */
public final class ActivityMostSearchedLocationBinding implements ViewBinding {
    @NonNull
    private final ChooseJobOnBoardingLayoutView rootView;

    @NonNull
    public final BaseTextView titleText;

    @NonNull
    public final BaseTextView subtitleText;

    /**
     * Refers to the root view itself; bind passes the same cast object as rootView.
     */
    @NonNull
    public final ChooseJobOnBoardingLayoutView contentView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final RelativeLayout listContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Wraps the retry child's own binding, which RetryBinding.bind builds from that subtree.
     */
    @NonNull
    public final RetryBinding retry;

    @NonNull
    public final BaseTextView messageText;

    @NonNull
    public final BaseRecyclerView recyclerView;

    /**
     * Unlike the map, privacy policy and share layouts, which use ToolbarWithBackArrowBinding,
     * this layout binds its toolbar with BackArrowToolbarBinding.
     */
    @NonNull
    public final BackArrowToolbarBinding toolbar;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Only reachable from bind, after every argument has been located.
     */
    private ActivityMostSearchedLocationBinding(@NonNull ChooseJobOnBoardingLayoutView rootView,
                                                @NonNull BaseTextView titleText,
                                                @NonNull BaseTextView subtitleText,
                                                @NonNull ChooseJobOnBoardingLayoutView contentView,
                                                @NonNull AppCompatTextView emptyText,
                                                @NonNull AppCompatTextView errorText,
                                                @NonNull RelativeLayout listContainer,
                                                @NonNull ProgressBar progressBar,
                                                @NonNull RetryBinding retry,
                                                @NonNull BaseTextView messageText,
                                                @NonNull BaseRecyclerView recyclerView,
                                                @NonNull BackArrowToolbarBinding toolbar,
                                                @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentView = contentView;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.retry = retry;
        this.messageText = messageText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public ChooseJobOnBoardingLayoutView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMostSearchedLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMostSearchedLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params, while the explicit
        // addView below decides whether the root is attached.
        View root = inflater.inflate(R.layout.activity_most_searched_location, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMostSearchedLocationBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the final exception can name whichever view
        // was absent.
        int id;
        // Breaking out of this block skips the return and reaches the throw.
        missingId: {
            id = R.id.V0;
            BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.W0;
            BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The cast runs after the two text lookups, so a root of the wrong type is only
            // detected once those views are found; it then fails with ClassCastException.
            ChooseJobOnBoardingLayoutView contentView = (ChooseJobOnBoardingLayoutView) rootView;
            id = R.id.E4;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.f6;
            AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.j6;
            RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.Q8;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.Z9;
            // Looked up as a plain View because only its subtree matters here; RetryBinding.bind
            // resolves the children inside it.
            View retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }
            RetryBinding binding_retry = RetryBinding.bind(retry);
            id = R.id.vb;
            BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.Gb;
            BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.ec;
            // The toolbar is handled the same way as retry: it is found as a View, then bound with
            // BackArrowToolbarBinding.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);
            id = R.id.Gc;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as contentView, after being cast again.
            return new ActivityMostSearchedLocationBinding(
                (ChooseJobOnBoardingLayoutView) rootView,
                titleText,
                subtitleText,
                contentView,
                emptyText,
                errorText,
                listContainer,
                progressBar,
                binding_retry,
                messageText,
                recyclerView,
                binding_toolbar,
                frameLayout);
        }
        // getResourceName turns the failing id into its full resource name. Example: if the first
        // four lookups succeed and R.id.j6 is absent, id equals R.id.j6 and the message names it.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
