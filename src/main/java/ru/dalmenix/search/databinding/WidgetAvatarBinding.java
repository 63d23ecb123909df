/*
 * Wraps a widget_avatar tree whose FrameLayout root holds one required ImageView. There is no
 * inflate method; callers pass an existing tree to bind or build an instance with the public
 * constructor.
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
 * Binds widget_avatar: the avatar image.
 */
public final class WidgetAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Stores the views as given; unlike bind, it performs no lookup or check.
   */
  public WidgetAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static WidgetAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; ViewBindings searches only the root's children and
      // their descendants, so the ImageView can never be the root.
      return new WidgetAvatarBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
