package app.ui;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Opens an image behind a content URI via a ContentResolver.
 */
public final class ImageFileOpener {
    public static AssetFileDescriptor openImageFile(ContentResolver resolver, Uri contentUri, Bundle opts) throws FileNotFoundException {
        // Accepts any image type and passes no cancellation signal; throws FileNotFoundException
        // when the URI cannot be opened.
        return resolver.openTypedAssetFile(contentUri, "image/*", opts, null);
    }
}
