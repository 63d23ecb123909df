/*
 * Reports a sent gift to an ApplicationFragment target under the owner's request code, then
 * presses back on the host activity either way.
 */
package app.shop.gift

import android.content.Intent
import app.application.ApplicationFragment

internal class CloseGiftTask(private val owner: StoreFragment) : Runnable {
    override fun run() {
        val fragment = owner.targetFragment
        if (fragment is ApplicationFragment) {
            val intent = Intent().putExtra("GIFT_IS_SEND_EXTRA", true)
            fragment.deliverActivityResult(owner.getTargetRequestCode(), intent)
        }

        owner.activity?.onBackPressed()
    }
}
