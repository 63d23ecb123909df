package app.filepreview

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.quanotro.u_file_system.UCallback

class BitmapCallback(
    private val continuation: Continuation<n2.j0_2?>
): UCallback {
    /**
     * A failure resumes with null instead of an exception, so callers see no error.
     */
    override fun onFailure(error: String?) {
        continuation.resume(null)
    }

    override fun onSuccess(o: Any?) {
        // A null result also resumes with null.
        val bitmap = o as Bitmap?
        continuation.resume(bitmap?.let { n2.j0_2(it) })
    }
}
