package ru.dalmenix.search2.activities.uplaod_photos

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File
import org.joda.time.DateTime

/**
 * Starts the camera app on a new file that the photo is written into.
 */
object CapturePhotoController {

    /**
     * Returns the file the camera is asked to write into, or null when no file or URI could be
     * made; nothing is launched then.
     */
    fun openCapturePhotoActivity(activity: Activity, launcher: ActivityResultLauncher<Uri>): File? {
        val captureFile = generateCaptureFile(activity) ?: return null
        val uri = try {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", captureFile)
        } catch (e: Exception) {
            return null
        }
        launcher.launch(uri)
        return captureFile
    }

    /**
     * The file goes into a "Tabor" folder of the external cache; its name holds the time to the
     * second. Null when the folder can't be made.
     */
    private fun generateCaptureFile(context: Context): File? {
        val captureImagesDir = File(context.externalCacheDir, "Tabor")
        if (!captureImagesDir.exists()) {
            val made = try {
                captureImagesDir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!made) return null
        }
        return File(captureImagesDir, "IMG_${DateTime.now().toString("YYYYMMdd_HHmmss")}.jpg")
    }
}
