/*
 * Binds the julie_content_layout tree, whose root is a ProfileAssessmentContentLayout. The fields
 * are a JulieChatRecyclerView, a TransparentOverlayLayout, a RelativeLayout and four nested
 * bindings: ExtractCvLayoutBinding, JulieChatBottomLayoutBinding,
 * ProgressbarProfileAsessmentBinding and ToolbarCloseViewBinding. The root is exposed twice,
 * through getRoot and through contentLayout, as the same object. inflate creates the tree and
 * hands the root to bind. bind checks seven ids in order, binds each sub-layout as soon as it is
 * found, and throws a NullPointerException naming the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.JulieChatRecyclerView;
import com.valvarex.hunted.chatbot.views.ProfileAssessmentContentLayout;
import com.valvarex.hunted.chatbot.views.TransparentOverlayLayout;

public final class JulieContentLayoutBinding implements ViewBinding {
  private final ProfileAssessmentContentLayout rootView;

  public final ExtractCvLayoutBinding extractCvBinding;

  public final TransparentOverlayLayout overlayLayout;

  public final JulieChatBottomLayoutBinding chatBottomBinding;

  /**
   * The same object as rootView, set in bind by a cast rather than an id lookup.
   */
  public final ProfileAssessmentContentLayout contentLayout;

  public final ProgressbarProfileAsessmentBinding progressBarBinding;

  public final JulieChatRecyclerView chatRecyclerView;

  public final RelativeLayout relativeLayout;

  public final ToolbarCloseViewBinding toolbarBinding;

  private JulieContentLayoutBinding(ProfileAssessmentContentLayout rootView,
      ExtractCvLayoutBinding extractCvBinding,
      TransparentOverlayLayout overlayLayout,
      JulieChatBottomLayoutBinding chatBottomBinding,
      ProfileAssessmentContentLayout contentLayout,
      ProgressbarProfileAsessmentBinding progressBarBinding,
      JulieChatRecyclerView chatRecyclerView, RelativeLayout relativeLayout,
      ToolbarCloseViewBinding toolbarBinding) {
    this.rootView = rootView;
    this.extractCvBinding = extractCvBinding;
    this.overlayLayout = overlayLayout;
    this.chatBottomBinding = chatBottomBinding;
    this.contentLayout = contentLayout;
    this.progressBarBinding = progressBarBinding;
    this.chatRecyclerView = chatRecyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public ProfileAssessmentContentLayout getRoot() {
    return rootView;
  }

  public static JulieContentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root instead of the parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.julie_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested bind runs right after its view is found. A failure inside, for example,
   * ToolbarCloseViewBinding.bind is thrown from that call, before the constructor runs, and not
   * through the missing-id path.
   */
  public static JulieContentLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.b4;
      View extractCvBinding = ViewBindings.findChildViewById(rootView, id);
      if (extractCvBinding == null) {
        break missingId;
      }
      ExtractCvLayoutBinding binding_extractCvBinding = ExtractCvLayoutBinding.bind(extractCvBinding);

      id = R.id.w6;
      TransparentOverlayLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.x6;
      View chatBottomBinding = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomBinding == null) {
        break missingId;
      }
      JulieChatBottomLayoutBinding binding_chatBottomBinding = JulieChatBottomLayoutBinding.bind(chatBottomBinding);

      // The content layout is the root itself, so it is cast rather than looked up and can never
      // be reported missing. A root of another class throws ClassCastException here, after R.id.x6
      // but before R.id.z6 and the later ids are checked.
      ProfileAssessmentContentLayout contentLayout = (ProfileAssessmentContentLayout) rootView;

      id = R.id.z6;
      View progressBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBinding == null) {
        break missingId;
      }
      ProgressbarProfileAsessmentBinding binding_progressBarBinding = ProgressbarProfileAsessmentBinding.bind(progressBarBinding);

      id = R.id.A6;
      JulieChatRecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.i7;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.Bc;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarCloseViewBinding binding_toolbarBinding = ToolbarCloseViewBinding.bind(toolbarBinding);

      // rootView and contentLayout receive the same object, so every other argument must keep its
      // constructor position.
      return new JulieContentLayoutBinding((ProfileAssessmentContentLayout) rootView,
          binding_extractCvBinding, overlayLayout, binding_chatBottomBinding, contentLayout,
          binding_progressBarBinding, chatRecyclerView, relativeLayout, binding_toolbarBinding);
    }
    // Example: R.id.b4 through R.id.z6 resolve but R.id.A6 does not. id still holds R.id.A6, so
    // the message ends with its resource name, and R.id.i7 and R.id.Bc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
