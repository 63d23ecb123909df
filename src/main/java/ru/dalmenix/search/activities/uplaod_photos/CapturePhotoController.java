/*
 * Starts the camera app so it saves a photo into a new file under the app's external cache
 * directory, and returns that file to the caller, which reads it once the camera result comes
 * back. When the directory or the URI cannot be prepared, null is returned instead of throwing.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import org.joda.time.DateTime;

public class CapturePhotoController {

    public static File openCapturePhotoActivity(Activity activity, int requestCode) {
        File captureFile = generateCaptureFile(activity);
        if (captureFile == null) {
            return null;
        }

        Uri uri;
        // Above API 23 the file is shared through the app's FileProvider authority, package name
        // plus ".fileprovider". Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
            } catch (Exception e) {
                return null;
            }
        } else {
            uri = Uri.fromFile(captureFile);
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no camera app handles the intent, nothing starts, but the file path is still
        // returned.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, requestCode);
        }
        return captureFile;
    }

    private static File generateCaptureFile(Context context) {
        File storageDir = context.getExternalCacheDir();
        File captureImagesDir = new File(storageDir, "Tabor");
        // The Tabor folder is created only when it is missing. If mkdirs fails or throws, the
        // result is null, and the caller passes that on.
        if (!captureImagesDir.exists()) {
            boolean result;
            try {
                result = captureImagesDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (!result) {
                return null;
            }
        }
        // Only the path is made here; the camera writes the file. The name is the current time
        // down to the second, so two captures within one second get the same name.
        return new File(captureImagesDir, String.format("IMG_%s.jpg",
                DateTime.now().toString("YYYYMMdd_HHmmss")));
    }
}
