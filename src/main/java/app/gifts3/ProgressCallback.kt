/*
 * Handles a value by kind. Kind 0 opens the how-to-get-gift dialog for the fragment's user id.
 * Kind 1 passes an int array on with the target. Any other kind shows or hides the photo viewer's
 * linear progress bar.
 */
package app.gifts3

import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity
import u7.w_2
import yads.it2

class ProgressCallback(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> with(target as UserGiftsFragment) { getUserGiftsFragmentAction.showHowToGetGiftDialog(requireActivity(), true, userId, 255)
            Unit }
            1 -> it2.b(target as w_2, it as IntArray)
            else -> with(target as FenbefenPhotoViewerActivity) { if (it == true) { (binding.progress as LinearProgressIndicator).show() } else { (binding.progress as LinearProgressIndicator).hide() }
            Unit }
        }
    }
}
