/*
 * Binds a FrameLayout-rooted layout containing an ImageView and a nested FrameLayout, looking up
 * image and then layout, and throwing with the name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView image;

  /**
   * A FrameLayout below the root and separate from rootView, since the lookup searches only the
   * root's descendants.
   */
  public final FrameLayout layout;

  public ImageLayoutBinding(FrameLayout rootView, ImageView image,
      FrameLayout layout) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageLayoutBinding bind(View rootView) {
    int id;
    missingId: {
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

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ImageLayoutBinding((FrameLayout) rootView, image, layout);
    }
    // Reached only after a break; id names image or layout, whichever was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
