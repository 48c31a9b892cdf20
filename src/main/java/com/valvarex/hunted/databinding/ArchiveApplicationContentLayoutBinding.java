/*
 * Binds the archived application content layout, a RelativeLayout root holding a frame and an
 * included settings toolbar. bind looks up the frame first, then the toolbar root, which it wraps
 * with ToolbarSettingsBinding. It casts the root only when building the instance. A missing view
 * ends in a NullPointerException naming its resource.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class ArchiveApplicationContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Nested binding over the included toolbar subtree, not a view itself.
   */
  @NonNull
  public final ToolbarSettingsBinding toolbarSettings;

  private ArchiveApplicationContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ToolbarSettingsBinding toolbarSettings) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveApplicationContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.archive_application_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveApplicationContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.Ac;
      // Looked up as a bare View because only its subtree is needed, and
      // ToolbarSettingsBinding.bind does the typed work.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      ToolbarSettingsBinding binding_toolbarSettings = ToolbarSettingsBinding.bind(toolbarSettings);

      // The RelativeLayout cast comes last, so a mismatched root is detected only after both
      // children were found.
      return new ArchiveApplicationContentLayoutBinding((RelativeLayout) rootView, frameLayout, binding_toolbarSettings);
    }
    // Names the first missing child: with the frame absent, id still holds the frame's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
