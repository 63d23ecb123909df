/*
 * Target that puts a loaded bitmap into an ImageView held only through a weak reference, so the
 * view can be collected while a load is pending. setData and setPrepare do nothing once the view
 * is gone. setPrepare clears the image.
 */
package app.webrtc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.quanotro.data_provider.DataProvider;

public final class ImageViewTarget implements DataProvider.Target {
    public final WeakReference<ImageView> viewRef;

    public ImageViewTarget(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    @Override
    public void setData(Object data) {
        // Data that is not a Bitmap fails this cast with a ClassCastException.
        Bitmap bitmap = (Bitmap) data;
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setError() {
    }

    @Override
    public void setPrepare() {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
    }
}
