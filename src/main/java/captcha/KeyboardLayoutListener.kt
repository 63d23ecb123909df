/*
 * On each global layout, reads the window's visible frame through its owner and compares that
 * height with the previous one. A drop of more than 150 pixels calls onKeyboardOpened.
 */
package captcha

import android.view.ViewTreeObserver

internal class KeyboardLayoutListener(private val owner: KeyboardVisibilityObserver) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.decorView.getWindowVisibleDisplayFrame(owner.visibleFrame)
        val visibleHeight = owner.visibleFrame.height()
        val prevVisibleHeight = owner.previousHeight
        val diff = prevVisibleHeight - visibleHeight
        // A drop of more than 150px in visible height means the keyboard was opened
        if (prevVisibleHeight != 0 && diff > 150) {
            val totalHeight = owner.decorView.height
            val viewBottom = owner.visibleFrame.bottom
            owner.listener.onKeyboardOpened()
        }
        // Saved on every pass for the next comparison. The first pass only records, because
        // previousHeight is still 0.
        owner.previousHeight = visibleHeight
    }
}
