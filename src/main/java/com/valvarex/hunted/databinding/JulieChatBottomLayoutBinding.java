/*
 * Holds typed references to the views of a chat bottom bar whose root is a JulieChatBottomLayout:
 * a message input, a send button, hint text, loading dots, two frames and an icon. Only bind
 * creates an instance. It looks up each child by resource id, stops at the first one it cannot
 * find and names that id in a NullPointerException. There is no inflate method, so the caller must
 * already hold the root view.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.views.JulieChatBottomLayout;
import com.valvarex.hunted.ui.LoadingDotView;

public final class JulieChatBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final JulieChatBottomLayout rootView;

  @NonNull
  public final FrameLayout chatFrame;

  @NonNull
  public final AppCompatEditText messageInput;

  /**
   * Same object as rootView, because bind fills it by casting the root, so the bar is reachable
   * through both getRoot and this field.
   */
  @NonNull
  public final JulieChatBottomLayout bottomLayout;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final BaseTextView hintText;

  @NonNull
  public final LoadingDotView loadingDots;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  private JulieChatBottomLayoutBinding(@NonNull JulieChatBottomLayout rootView,
      @NonNull FrameLayout chatFrame, @NonNull AppCompatEditText messageInput,
      @NonNull JulieChatBottomLayout bottomLayout, @NonNull MaterialButton sendButton,
      @NonNull BaseTextView hintText, @NonNull LoadingDotView loadingDots,
      @NonNull FrameLayout overlayFrame, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.chatFrame = chatFrame;
    this.messageInput = messageInput;
    this.bottomLayout = bottomLayout;
    this.sendButton = sendButton;
    this.hintText = hintText;
    this.loadingDots = loadingDots;
    this.overlayFrame = overlayFrame;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public JulieChatBottomLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order: R.id.r, R.id.s, R.id.y6, R.id.B6, R.id.Y6, R.id.Z6,
   * then R.id.Ba. The root must be a JulieChatBottomLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static JulieChatBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so when a lookup returns null and breaks out of this
    // block, the message below names exactly that view, and later ids are not checked. For
    // example, if R.id.s and R.id.Ba are both absent, only R.id.s is reported.
    missingId: {
      id = R.id.r;
      FrameLayout chatFrame = ViewBindings.findChildViewById(rootView, id);
      if (chatFrame == null) {
        break missingId;
      }

      id = R.id.s;
      AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. A root of the wrong type that
      // also lacks R.id.r therefore fails with the missing-id NullPointerException, not a
      // ClassCastException.
      JulieChatBottomLayout bottomLayout = (JulieChatBottomLayout) rootView;

      id = R.id.y6;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.B6;
      BaseTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.Y6;
      LoadingDotView loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }

      id = R.id.Z6;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.Ba;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new JulieChatBottomLayoutBinding((JulieChatBottomLayout) rootView, chatFrame,
          messageInput, bottomLayout, sendButton, hintText, loadingDots, overlayFrame, iconImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
