/*
 * Resumes a suspended bitmap request from the file system's callback; success passes the bitmap
 * through, possibly null, and failure resumes with null and drops the error text.
 */
package app.filepreview

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.quanotro.u_file_system.UCallback

class BitmapCallback(
    private val continuation: Continuation<Bitmap?>
): UCallback<Bitmap> {
    override fun onFailure(error: String?) {
        continuation.resume(null)
    }

    override fun onSuccess(result: Bitmap?) {
        continuation.resume(result)
    }
}
