/*
 * Binds the julie_button_and_link_layout tree, rooted at a LinearLayoutCompat, to typed fields,
 * including one nested binding for an included layout. inflate builds the tree and passes it to
 * bind. bind resolves thirteen ids in a fixed order; for R.id.N2 it wraps the found view with
 * JulieChatSinglechoiceBinding.bind instead of storing the raw view. The first id that finds no
 * view ends binding with a NullPointerException naming that id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseLinearLayout;
import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieButtonAndLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  @NonNull
  public final BaseTextView captionText;

  @NonNull
  public final BaseTextView descriptionText;

  /**
   * Holds a binding object rather than a view: bind resolves the included subtree and hands it to
   * JulieChatSinglechoiceBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final JulieChatSinglechoiceBinding singleChoiceBinding;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final BaseTextView footerText;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final BaseTextView linkText;

  @NonNull
  public final BaseLinearLayout linkcontainer;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Parameters follow bind's lookup order rather than field order; several share a type, such as
   * the three MaterialButton and five BaseTextView parameters, so a swap compiles silently.
   */
  private JulieButtonAndLinkLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonContainer, @NonNull MaterialButton primaryButton,
      @NonNull RelativeLayout layoutContainer, @NonNull BaseTextView titleText,
      @NonNull JulieChatSinglechoiceBinding singleChoiceBinding,
      @NonNull BaseTextView descriptionText, @NonNull HorizontalScrollView scrollView,
      @NonNull BaseTextView linkText, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull BaseTextView footerText,
      @NonNull BaseTextView captionText, @NonNull BaseLinearLayout linkcontainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.primaryButton = primaryButton;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.singleChoiceBinding = singleChoiceBinding;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
    this.linkText = linkText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.footerText = footerText;
    this.captionText = captionText;
    this.linkcontainer = linkcontainer;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieButtonAndLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayoutCompat root that bind casts;
    // the parent only provides layout parameters, and attaching happens by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.julie_button_and_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieButtonAndLinkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the first four ids resolve but R.id.N2 finds nothing, id is R.id.N2 at the
    // break, the nested bind never runs, and the remaining eight ids are unchecked.
    missingId: {
      id = R.id.p;
      LinearLayoutCompat buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.b2;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.g2;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.h2;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.N2;
      // Typed as a plain View since it is only passed on to JulieChatSinglechoiceBinding.bind;
      // this null check covers the included root alone, not the views inside it.
      View singleChoiceBinding = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, skipping the
      // missing-view message below; id still holds R.id.N2 until the next step overwrites it.
      JulieChatSinglechoiceBinding binding_singleChoiceBinding = JulieChatSinglechoiceBinding.bind(singleChoiceBinding);

      id = R.id.g4;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.f5;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.s6;
      BaseTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.v6;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.E6;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Ub;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.Wb;
      BaseTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.Zb;
      BaseLinearLayout linkcontainer = ViewBindings.findChildViewById(rootView, id);
      if (linkcontainer == null) {
        break missingId;
      }

      return new JulieButtonAndLinkLayoutBinding((LinearLayoutCompat) rootView, buttonContainer,
          primaryButton, layoutContainer, titleText, binding_singleChoiceBinding, descriptionText,
          scrollView, linkText, firstButton, secondButton, footerText, captionText,
          linkcontainer);
    }
    // getResourceName yields the package:type/entry form of the failing id, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
