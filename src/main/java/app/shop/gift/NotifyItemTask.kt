package app.shop.gift

import app.clicks.StoreAdapter

/**
 * Re-binds a single row with a scroll-position payload; a null value re-binds nothing.
 */
internal class NotifyItemTask(private val owner: StoreFragment, private val position: Int, private val value: Int?) : Runnable {
    override fun run() {
        value?.let { owner.adapter.notifyItemChanged(position, StoreAdapter.ScrollPosition(it)) }
    }
}
