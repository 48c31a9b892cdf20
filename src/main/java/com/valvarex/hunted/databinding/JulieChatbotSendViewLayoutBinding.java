/*
 * Binds the julie_chatbot_send_view_layout tree to typed fields: an image, a MaterialButton, a
 * BaseTextView and a nested JulieQuestionItemLayoutBinding for a sub-layout. inflate builds the
 * tree and passes its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first missing one, so any binding it returns has every field
 * set.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieChatbotSendViewLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView imageView;

  /**
   * Holds a binding for the child sub-layout rather than the bare view, so callers reach that
   * sub-layout's views through it.
   */
  public final JulieQuestionItemLayoutBinding questionItemBinding;

  public final MaterialButton button;

  public final BaseTextView textView;

  private JulieChatbotSendViewLayoutBinding(LinearLayoutCompat rootView,
      AppCompatImageView imageView,
      JulieQuestionItemLayoutBinding questionItemBinding, MaterialButton button,
      BaseTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.questionItemBinding = questionItemBinding;
    this.button = button;
    this.textView = textView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static JulieChatbotSendViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root and not the parent.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.julie_chatbot_send_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JulieChatbotSendViewLayoutBinding bind(View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.e3;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.C6;
      // Found as a plain View, because it is only a handle for the nested bind below.
      View questionItemBinding = ViewBindings.findChildViewById(rootView, id);
      if (questionItemBinding == null) {
        break missingId;
      }
      // Runs as soon as the sub-layout is found, before R.id.N7 and R.id.Hb are checked. Any
      // exception it throws propagates directly from this call rather than through the missing-id
      // path.
      JulieQuestionItemLayoutBinding binding_questionItemBinding = JulieQuestionItemLayoutBinding.bind(questionItemBinding);

      id = R.id.N7;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Hb;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JulieChatbotSendViewLayoutBinding((LinearLayoutCompat) rootView, imageView,
          binding_questionItemBinding, button, textView);
    }
    // Reached only through a break. For example, if R.id.e3 and R.id.C6 are found but R.id.N7 is
    // missing, id holds R.id.N7 and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
