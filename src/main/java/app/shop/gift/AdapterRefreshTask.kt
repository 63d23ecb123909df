/*
 * Runs queued scroll-position updates: for each category-to-position entry it finds that
 * category's section row and re-binds it with a ScrollPosition payload, e.g. entry 3→120 notifies
 * that section with ScrollPosition(120).
 */
package app.shop.gift

import androidx.collection.ArrayMap
import app.clicks.StoreAdapter

internal class AdapterRefreshTask(private val pendingUpdates: ArrayMap<Int, Int>, private val owner: StoreFragment) : Runnable {
    override fun run() {
        for ((category, position) in pendingUpdates) {
            owner.adapter.let {
                // Row of the section that belongs to this category, or -1
                val index = it.rows.indexOfFirst { row ->
                    row is StoreAdapter.SectionItem && row.categoryType == category
                }
                it.notifyItemChanged(index, StoreAdapter.ScrollPosition(position))
            }
        }
    }
}
