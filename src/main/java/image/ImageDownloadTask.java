/*
 * run downloads the uri on whichever thread calls it, decodes the bytes into a Bitmap and writes
 * it as PNG to the file given by cacheFile. It then passes a BitmapDrawable built with the
 * resources of cacheFile.context to the callback. The callback is invoked exactly once per run,
 * with null when nothing could be decoded.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/// Loads an image from the uri, stores a PNG copy in the cache file and hands it to the callback.
public final class ImageDownloadTask implements Runnable {
    public final Uri uri;
    public final CacheFileSource cacheFile;
    public final DrawableCallback callback;

    public ImageDownloadTask(Uri uri, CacheFileSource cacheFile, DrawableCallback callback) {
        this.uri = uri;
        this.cacheFile = cacheFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        // Any exception while building the URL, opening the stream or decoding leaves bitmap null,
        // which leads to callback.invoke(null) below.
        try {
            URL url = new URL(this.uri.toString());
            try (InputStream inputStream = url.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
        }
        if (bitmap != null) {
            // a failed cache write does not keep the image from being delivered
            try {
                FileOutputStream outputStream = new FileOutputStream(this.cacheFile.getFile());
                // If compress throws, cn.b_2.b gets the stream and the throwable, and the
                // throwable is rethrown to the outer catch, which ends the cache write.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (Throwable th) {
                    cn.b_2.b(outputStream, th);
                    throw th;
                }
                outputStream.close();
            } catch (Exception e2) {
            }
            // The drawable wraps the decoded bitmap itself, so it is delivered at full decoded
            // size whatever was written to the file.
            this.callback.invoke(new BitmapDrawable(this.cacheFile.context.getResources(), bitmap));
        } else {
            this.callback.invoke(null);
        }
    }
}
