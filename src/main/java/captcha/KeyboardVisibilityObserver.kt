/*
 * Keeps the decor view, a reused frame rectangle and the last visible height for a
 * KeyboardLayoutListener, which it registers on creation and which reports keyboard openings.
 */
package captcha

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity

internal class KeyboardVisibilityObserver(activity: FragmentActivity, val listener: KeyboardCallback) {
    val decorView: View = activity.window.decorView
    val visibleFrame = Rect()
    var previousHeight = 0

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
    }

    interface KeyboardCallback {
        fun onKeyboardOpened()
    }
}
