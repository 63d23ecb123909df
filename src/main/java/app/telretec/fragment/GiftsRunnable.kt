package app.telretec.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import app.application.ApplicationFragment

/**
 * notifies the target fragment that a gift was sent and closes the current screen
 */
class GiftsRunnable constructor(
    private val kind: Int,
    private val host: Any?
) : Runnable {
     override fun run() {
        // Kind 0 requires host to be a BoughtGiftsFragment. The ad SDK's kinds of this shared class
        // are not taken by the program.
        when (kind) {
            0 -> {
                val fragment = host as BoughtGiftsFragment
                val target: Fragment? = fragment.targetFragment
                // The result is delivered only to an ApplicationFragment target; closing happens
                // regardless.
                if (target is ApplicationFragment) {
                    target.deliverActivityResult(
                        fragment.targetRequestCode,
                        Intent().putExtra("GIFT_IS_SEND_EXTRA", true)
                    )
                }
                // Without an attached activity, nothing is closed.
                val activity = fragment.activity ?: return
                activity.onBackPressed()
            }
        }
    }
}
