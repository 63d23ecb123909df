package app.ads

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Passes the one picked URI on to the [MediaFilePicker]; a cancelled pick (null) is dropped.
 */
internal class SingleUriCallback(
    private val picker: MediaFilePicker
) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            picker.resolveUFiles(listOf(result))
        }
    }
}
