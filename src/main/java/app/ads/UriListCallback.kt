package app.ads

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Passes at most [index] picked URIs on to the [MediaFilePicker].
 */
internal class UriListCallback(
    private val picker: MediaFilePicker,
    private val index: Int
) : ActivityResultCallback<List<Uri>> {

    override fun onActivityResult(result: List<Uri>) {
        if (result.isNotEmpty()) {
            // Caps the picked URIs at index: 5 picked with index 3 passes the first 3.
            val subList = result.take(index)
            picker.resolveUFiles(subList)
        }
    }
}
