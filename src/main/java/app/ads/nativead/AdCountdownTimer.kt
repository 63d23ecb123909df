/*
 * Counts down five seconds in one-second ticks and shows the seconds left as text, then swaps that
 * text for the ad image and fires the optional callback.
 */
package app.ads.nativead

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref

class AdCountdownTimer(
    private val countdownText: TextView,
    private val adImage: ImageView,
    private val imageRef: Ref.ObjectRef<ImageView?>,
    private val onFinished: (() -> Unit)?,
) : CountDownTimer(5000, 1000) {
    override fun onFinish() {
        countdownText.visibility = View.GONE
        adImage.visibility = View.VISIBLE
        imageRef.element?.animate()?.alpha(1f)?.setDuration(250)?.start()
        onFinished?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncating and then adding one rounds up, so 4998 ms left shows 5 rather than 4.
        val secondsLeft = (millisUntilFinished / 1000) + 1
        countdownText.text = secondsLeft.toString()
    }
}
