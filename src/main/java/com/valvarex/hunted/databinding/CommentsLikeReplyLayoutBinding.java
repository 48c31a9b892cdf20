/*
 * Holds typed references to the text, button, container and avatar views of
 * comments_like_reply_layout under a LinearLayoutCompat root. The one-argument inflate delegates
 * to the three-argument form, which inflates, optionally attaches and passes the root to bind.
 * bind resolves the nine children by id and either returns the holder or throws a
 * NullPointerException naming the first id not found.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.BaseMaterialButton;
import com.valvarex.hunted.ui.ExtendedEmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentsLikeReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseTextView timeText;

  @NonNull
  public final RelativeLayout likeContainer;

  @NonNull
  public final RelativeLayout replyContainer;

  /**
   * Typed as BaseMaterialButton, unlike the reply and more buttons, so the layout must hold that
   * type at its id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseMaterialButton likeButton;

  @NonNull
  public final MaterialButton replyButton;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final ExtendedEmojiTextView commentText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final BaseTextView dateText;

  private CommentsLikeReplyLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseTextView timeText, @NonNull RelativeLayout likeContainer,
      @NonNull RelativeLayout replyContainer, @NonNull BaseMaterialButton likeButton,
      @NonNull MaterialButton replyButton, @NonNull MaterialButton moreButton,
      @NonNull ExtendedEmojiTextView commentText, @NonNull CircleImageView avatarImage,
      @NonNull BaseTextView dateText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.likeContainer = likeContainer;
    this.replyContainer = replyContainer;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
    this.moreButton = moreButton;
    this.commentText = commentText;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsLikeReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no parent to
    // build params from and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsLikeReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater build layout params from parent without
    // attaching; attaching separately means bind always receives the inflated root rather than the
    // parent, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comments_like_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsLikeReplyLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Nine lookups in fixed order, each setting id first; if the like button and date text are
    // both absent, the break after the like button lookup leaves id at that one and the date text
    // is never searched.
    missingId: {
      id = R.id.d1;
      BaseTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.e1;
      RelativeLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.f1;
      RelativeLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.Q6;
      BaseMaterialButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.R6;
      MaterialButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.P9;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.dd;
      ExtendedEmojiTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.id;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.md;
      BaseTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new CommentsLikeReplyLayoutBinding((LinearLayoutCompat) rootView, timeText,
          likeContainer, replyContainer, likeButton, replyButton, moreButton, commentText,
          avatarImage, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
