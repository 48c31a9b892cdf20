/*
 * Binds the write_responsibility_fragment layout to typed references: inflate inflates the layout
 * and passes its root to bind, which looks up nine child views by resource id and hands them to
 * the private constructor. The root itself must be a WriteResponsibilityFragmentView, and every
 * lookup must succeed. Otherwise bind throws instead of returning a partial binding. Each field is
 * final and set once in the constructor.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseEditText;
import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.wok_experience.WriteResponsibilityFragmentView;

public final class WriteResponsibilityFragmentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and typed as the custom view rather than a plain View.
     */
    @NonNull
    private final WriteResponsibilityFragmentView rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton typeButton;

    /**
     * The parameter order differs from the order of the field assignments. bind passes its
     * arguments by position, so reordering the parameters here also means changing the call in
     * bind.
     */
    private WriteResponsibilityFragmentBinding(
            @NonNull WriteResponsibilityFragmentView rootView,
            @NonNull MaterialButton button,
            @NonNull Toolbar toolbar,
            @NonNull MaterialButton writeButton,
            @NonNull BaseTextView describeResponsibility,
            @NonNull MaterialButton typeButton,
            @NonNull BaseTextView describeExampleTextView,
            @NonNull BaseEditText responsibilityTextField,
            @NonNull LinearLayoutCompat subscribeLayout,
            @NonNull MaterialButton subscribeButton) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
        this.typeButton = typeButton;
        this.describeResponsibility = describeResponsibility;
        this.subscribeButton = subscribeButton;
        this.describeExampleTextView = describeExampleTextView;
        this.responsibilityTextField = responsibilityTextField;
        this.subscribeLayout = subscribeLayout;
        this.writeButton = writeButton;
    }

    @Override
    @NonNull
    public WriteResponsibilityFragmentView getRoot() {
        return rootView;
    }

    @NonNull
    public final MaterialButton subscribeButton;

    @NonNull
    public final BaseTextView describeResponsibility;

    @NonNull
    public final MaterialButton writeButton;

    @NonNull
    public final BaseTextView describeExampleTextView;

    @NonNull
    public final BaseEditText responsibilityTextField;

    @NonNull
    public final LinearLayoutCompat subscribeLayout;

    /**
     * Precondition: parent must be non-null when attachToParent is true, because it is then used
     * to add the inflated root.
     */
    @NonNull
    public static WriteResponsibilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root, which
        // bind needs. When attaching is asked for, it is done by hand afterwards.
        View root = inflater.inflate(R.layout.write_responsibility_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static WriteResponsibilityFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches. On breaking out of this labelled block, id
        // therefore names the first view that was not found. For example, if R.id.r4 is absent,
        // the message reports that resource's name and the later ids are never checked.
        missingId:
        {
            id = R.id.j0;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.o0;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.r4;
            MaterialButton writeButton = ViewBindings.findChildViewById(rootView, id);
            if (writeButton == null) {
                break missingId;
            }

            id = R.id.wb;
            BaseTextView describeResponsibility = ViewBindings.findChildViewById(rootView, id);
            if (describeResponsibility == null) {
                break missingId;
            }

            id = R.id.Bb;
            MaterialButton typeButton = ViewBindings.findChildViewById(rootView, id);
            if (typeButton == null) {
                break missingId;
            }

            id = R.id.cc;
            BaseTextView describeExampleTextView = ViewBindings.findChildViewById(rootView, id);
            if (describeExampleTextView == null) {
                break missingId;
            }

            id = R.id.Ld;
            BaseEditText responsibilityTextField = ViewBindings.findChildViewById(rootView, id);
            if (responsibilityTextField == null) {
                break missingId;
            }

            id = R.id.Md;
            LinearLayoutCompat subscribeLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscribeLayout == null) {
                break missingId;
            }

            id = R.id.Nd;
            MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is any other view type.
            return new WriteResponsibilityFragmentBinding((WriteResponsibilityFragmentView) rootView, button,
                    toolbar, writeButton, describeResponsibility, typeButton,
                    describeExampleTextView, responsibilityTextField, subscribeLayout,
                    subscribeButton);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
