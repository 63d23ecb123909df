/*
 * Receives a file's preview bitmap for a FileSelectionAdapter row and shows it while the
 * image_fade_in animation plays; on failure it clears the thumbnail.
 */
package app.filepreview;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import mint.dating.R;

import org.quanotro.u_file_system.UCallback;

public final class FadeInImageCallback implements UCallback {
    public final FileSelectionAdapter.FileSelectionViewHolder viewHolder;

    public FadeInImageCallback(FileSelectionAdapter.FileSelectionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Displays the preview with a fade-in animation.
     */
    @Override
    public final void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        FileSelectionAdapter.FileSelectionViewHolder viewHolder = this.viewHolder;
        // Loaded from the thumbnail's context on every success, so each result gets its own
        // Animation instance.
        Animation animation = AnimationUtils.loadAnimation(viewHolder.thumbnail.getContext(), R.anim.image_fade_in);
        ImageView thumbnail = viewHolder.thumbnail;
        // The animation is started before the bitmap is set, so the new image appears under the
        // running fade.
        thumbnail.startAnimation(animation);
        thumbnail.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure(String message) {
        // Unlike BitmapSetCallback, a failure explicitly resets the image to null.
        viewHolder.thumbnail.setImageBitmap(null);
    }
}
