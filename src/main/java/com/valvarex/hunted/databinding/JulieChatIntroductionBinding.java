/*
 * Holds typed references to the views of the julie_chat_introduction layout, whose root is a
 * ConstraintLayout: header and subtitle text and two LinearLayoutCompat containers. inflate
 * creates the view tree and hands its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class JulieChatIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView headerText;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final LinearLayoutCompat secondContainer;

  /**
   * Refers to the root itself, because bind fills it with the same cast it uses for rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BaseTextView subtitleText;

  private JulieChatIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView headerText, @NonNull LinearLayoutCompat firstContainer,
      @NonNull LinearLayoutCompat secondContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull BaseTextView subtitleText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieChatIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs. parent is still passed so the root gets layout params built for it.
    View root = inflater.inflate(R.layout.julie_chat_introduction, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a missing child throws after the root is already
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieChatIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Checks R.id.x5, R.id.T6, R.id.U6, then R.id.Sb. The first one not found ends the block with
    // id still set to it, and the ids after it are never looked up.
    missingId: {
      id = R.id.x5;
      BaseTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.T6;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.U6;
      LinearLayoutCompat secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only once the first
      // three lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Sb;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new JulieChatIntroductionBinding((ConstraintLayout) rootView, headerText,
          firstContainer, secondContainer, contentLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
