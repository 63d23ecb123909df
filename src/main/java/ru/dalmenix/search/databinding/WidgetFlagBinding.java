/*
 * Wraps a widget_flag tree: a FrameLayout root holding an ImageView and a second FrameLayout, each
 * required. Callers pass an existing tree to bind, which checks both children and casts the root
 * last.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds widget_flag: the sized frame and the flag image in it.
 */
public final class WidgetFlagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A FrameLayout below the root, distinct from rootView; bind finds it among the root's
   * descendants, never the root itself.
   */
  @NonNull
  public final FrameLayout layout;

  public WidgetFlagBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetFlagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the layout, so when both are absent the exception names
      // image.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WidgetFlagBinding((FrameLayout) rootView, image, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
