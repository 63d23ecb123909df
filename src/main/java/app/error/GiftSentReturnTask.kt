/*
 * Returns to the caller after a gift is sent: an ApplicationFragment target gets a result carrying
 * the gift-sent flag under the target request code, then the screen backs out.
 */
package app.error

import android.content.Intent
import app.application.ApplicationFragment

internal class GiftSentReturnTask(private val fragment: SelectGiftFragment) : Runnable {
    override fun run() {
        val target = fragment.targetFragment
        if (target is ApplicationFragment) {
            val requestCode = fragment.targetRequestCode
            val intent = Intent().putExtra("GIFT_IS_SEND_EXTRA", true)
            target.deliverActivityResult(requestCode, intent)
        }
        val activity = fragment.activity
        activity?.onBackPressed()
    }
}
