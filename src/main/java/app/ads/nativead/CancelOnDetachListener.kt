/*
 * Cancels the ad countdown timer when its view leaves the window; attaching does nothing.
 */
package app.ads.nativead

import android.view.View

class CancelOnDetachListener(private val timer: AdCountdownTimer) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        timer.cancel()
    }
}
