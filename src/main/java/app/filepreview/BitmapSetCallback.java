/*
 * Takes the result of a directory preview request and puts the bitmap into that row's thumbnail; a
 * failure leaves the thumbnail empty, as the bind left it.
 */
package app.filepreview;

import android.graphics.Bitmap;

import org.quanotro.u_file_system.UCallback;

public final class BitmapSetCallback implements UCallback {
    public final DirectoryAdapter.DirectoryViewHolder viewHolder;

    public BitmapSetCallback(DirectoryAdapter.DirectoryViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Displays the preview.
     */
    @Override
    public final void onSuccess(Object result) {
        // The result is cast without a check, so any non-Bitmap result throws ClassCastException.
        Bitmap bitmap = (Bitmap) result;
        viewHolder.thumbnail.setImageBitmap(bitmap);
    }

    /**
     * Does nothing on error.
     */
    @Override
    public final void onFailure(String message) {
    }
}
