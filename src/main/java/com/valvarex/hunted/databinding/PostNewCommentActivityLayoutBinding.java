/*
 * Binds post_new_comment_activity_layout, whose root is a CommentsCustomView. bind looks up the
 * header text, submit button, toolbar and comment input below the root, and wraps the toolbar in a
 * BackArrowToolbarBinding. The root appears twice, as the private rootView returned by getRoot and
 * as the public commentsView field, and both hold the same object.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseEditText;
import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.community.post_comment.CommentsCustomView;

public final class PostNewCommentActivityLayoutBinding implements ViewBinding {

  @NonNull
  private final CommentsCustomView rootView;

  @NonNull
  public final BaseTextView headerText;

  /**
   * This is the same instance as rootView, exposed as a field so callers reach it like the child
   * views.
   */
  @NonNull
  public final CommentsCustomView commentsView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final BackArrowToolbarBinding toolbar;

  @NonNull
  public final BaseEditText commentInput;

  private PostNewCommentActivityLayoutBinding(@NonNull CommentsCustomView rootView,
      @NonNull BaseTextView headerText, @NonNull CommentsCustomView commentsView,
      @NonNull MaterialButton submitButton, @NonNull BackArrowToolbarBinding toolbar,
      @NonNull BaseEditText commentInput) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.commentsView = commentsView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public CommentsCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostNewCommentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostNewCommentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_new_comment_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostNewCommentActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // g0 is checked first, so if g0 is missing the error names it even when later IDs are also
      // missing.
      id = R.id.g0;
      BaseTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // commentsView is taken from the root by cast rather than looked up, because
      // findChildViewById only searches below the root. It needs no null check and never sets id,
      // so it can never be the reported missing ID.
      CommentsCustomView commentsView = (CommentsCustomView) rootView;

      id = R.id.F8;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // BackArrowToolbarBinding.bind applies its own checks, and a failure there names an ID
      // inside the toolbar.
      BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);

      id = R.id.wd;
      BaseEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // rootView is cast a second time, and both casts yield one instance, so getRoot() and
      // commentsView return the same view.
      return new PostNewCommentActivityLayoutBinding((CommentsCustomView) rootView, headerText,
          commentsView, submitButton, binding_toolbar, commentInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
