/*
 * Puts three no-argument actions behind one function type, with kind picking the branch and target
 * cast to the type that branch expects. Kind 0 returns the value held by a
 * LottieCompositionResult, kind 1 returns tq3.B7 applied to target, and any other kind copies the
 * activity's photo URL.
 */
package app.photoviewer2

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import com.airbnb.lottie.compose.LottieCompositionResult
import mint.dating.R
import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity
import yads.tq3

/** Zero-argument callbacks; [kind] selects which one runs on [target]. */
class MultiAction(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as LottieCompositionResult).value
            1 -> return tq3.B7(target as tq3)
            else -> {
                // Copies the photo URL to the clipboard and confirms with a toast
                val activity = target as FenbefenPhotoViewerActivity
                val url = activity.photoUrl
                // getSystemService may return null, so the clip is set only when a clipboard
                // service is found, and the toast is shown either way.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager?
                clipboard?.setPrimaryClip(ClipData.newPlainText("", url))
                val message = activity.getString(R.string.copied_url)
                // The copied_url string is used as a format pattern, with the URL as its one
                // argument.
                Toast.makeText(activity, String.format(message, activity.photoUrl), Toast.LENGTH_SHORT).show()
                return Unit
            }
        }
    }
}
