/*
 * Binds the article comments screen, whose root is an ArticleCommentLayout, to its list, button,
 * frame, title, progress bar, back-arrow toolbar and text view. The inflate overloads feed the
 * inflated root into bind. bind casts the root first, then resolves each child in a fixed order.
 * The toolbar subtree goes through BackArrowToolbarBinding, so that binding's own checks run
 * midway. Construction happens only when every lookup succeeds. Otherwise a NullPointerException
 * names the first id that was not found.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.community.comments.ArticleCommentLayout;
import com.valvarex.hunted.ui.BaseRecyclerView;

public final class ArticleCommentsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ArticleCommentLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ArticleCommentLayout commentsLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the included toolbar, holding its button and title text.
   */
  @NonNull
  public final BackArrowToolbarBinding backArrowToolbar;

  @NonNull
  public final BaseTextView textView;

  private ArticleCommentsActivityLayoutBinding(@NonNull ArticleCommentLayout rootView,
      @NonNull ArticleCommentLayout commentsLayout, @NonNull BaseRecyclerView recyclerView,
      @NonNull MaterialButton button, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView titleView, @NonNull ProgressBar progressBar,
      @NonNull BackArrowToolbarBinding backArrowToolbar, @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.commentsLayout = commentsLayout;
    this.recyclerView = recyclerView;
    this.button = button;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.backArrowToolbar = backArrowToolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ArticleCommentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind sees this layout's root. Attaching is done by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.article_comments_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // if every child is present.
      ArticleCommentLayout commentsLayout = (ArticleCommentLayout) rootView;

      id = R.id.i1;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.N6;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.O6;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.R7;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.R8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ec;
      // The toolbar is fetched as a plain View; its children are resolved by the nested bind
      // below.
      View backArrowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backArrowToolbar == null) {
        break missingId;
      }
      // BackArrowToolbarBinding.bind looks up its button and text view inside this subtree. If
      // either is absent, that method throws with the inner id, before the text view lookup below
      // runs.
      BackArrowToolbarBinding binding_backArrowToolbar = BackArrowToolbarBinding.bind(backArrowToolbar);

      id = R.id.Jc;
      // Looked up in this root's tree, separate from the toolbar's own text view bound just above.
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All seven lookups and the nested bind have succeeded at this point, so every field passed
      // is non-null.
      return new ArticleCommentsActivityLayoutBinding((ArticleCommentLayout) rootView, commentsLayout, recyclerView, button, frameLayout, titleView, progressBar, binding_backArrowToolbar, textView);
    }
    // The id left in place by the failed lookup is resolved to its resource name. A missing
    // progress bar, for example, is reported under the progress bar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
