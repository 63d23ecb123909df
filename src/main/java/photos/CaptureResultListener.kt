/*
 * Turns an OK activity result into a camera capture and ignores any other result code. It makes a
 * folder named AppPhotos in the activity's external cache, names a new JPEG file in it by the
 * current time and gets a content uri for that file from the app's FileProvider. It then starts
 * the fragment's captureImageLauncher with the uri. It stores the file's absolute path in the view
 * model's savedStateHandle under "captureFile", where the launcher's callback reads it back when
 * the camera returns.
 */
package photos

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import java.io.File
import org.joda.time.DateTime

class CaptureResultListener(private val fragment: PhotosFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            with(fragment) {
                with(viewModel) {
                    val activity = requireActivity()
                    val launcher = captureImageLauncher

                    val appDir = File(activity.externalCacheDir,
                        "AppPhotos")
                    // mkdirs returns false when it cannot create the folder, so a false result is
                    // handled the same way as an exception.
                    val appDirIsExists = if (appDir.exists()) {
                        true
                    } else {
                        try {
                            appDir.mkdirs()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }
                    // The name is IMG_ followed by year, month and day, an underscore, then hours,
                    // minutes and seconds. Two captures within the same second get the same name.
                    val file = if (appDirIsExists) {
                        File(appDir, "IMG_" + DateTime.now().toString("YYYYMMdd_HHmmss") + ".jpg")
                    } else null

                    val uri = try {
                        file?.let { file ->
                            FileProvider.getUriForFile(
                                activity,
                                "${activity.packageName}.fileprovider",
                                file)
                        }
                    } catch (e: Exception) {
                        null
                    }

                    // The camera is started only when a uri exists. If the folder, the file or the
                    // uri fails, nothing is launched.
                    if (uri != null) launcher.launch(uri)

                    // The path is stored only together with a launched uri. Otherwise the key is
                    // cleared, so the capture callback cannot pick up a stale file.
                    savedStateHandle["captureFile"] = if (uri != null) file?.absolutePath else null
                }
            }
        }
    }
}
