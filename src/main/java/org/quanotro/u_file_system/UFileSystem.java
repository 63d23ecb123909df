package org.quanotro.u_file_system;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A source of photos (device storage or a social network) seen as directories of files. Requests
 * run asynchronously and report to their callback; the returned UCall cancels them.
 */
public interface UFileSystem {

    /**
     * Asks the user for access; the result comes back to the caller's onActivityResult with
     * requestCode.
     */
    void authorizeClient(Activity activity, int requestCode);

    void authorizeClient(Fragment fragment, int requestCode);

    UCall requestDirectoryList(UCallback<List<UDirectory>> callback);

    UCall requestFileList(UPath directoryPath, UCallback<List<UFile>> callback);

    UCall requestPreview(UPath filePath, UCallback<Bitmap> callback);

    UCall requestData(UPath filePath, UCallback<byte[]> callback);
}
