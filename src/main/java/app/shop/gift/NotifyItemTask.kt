package app.shop.gift

import app.clicks.StoreAdapter

/**
 * Re-binds a single row with a scroll-position payload; a null value is passed through.
 */
internal class NotifyItemTask(private val owner: StoreFragment, private val position: Int, private val value: Int?) : Runnable {
    override fun run() {
        owner.adapter.notifyItemChanged(position, StoreAdapter.ScrollPosition(value))
    }
}
