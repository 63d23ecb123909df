/*
 * Binds a FrameLayout root and its single ImageView, throwing a NullPointerException naming
 * R.id.image when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final ImageView imageView;
    public final FrameLayout rootLayout;

    public ImageBinding(FrameLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    /**
     * With a single lookup there is no running ID variable; the message always names R.id.image,
     * and the root cast happens only after the image is found.
     */
    public static ImageBinding bind(View view) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            return new ImageBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
