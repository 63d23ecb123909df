/*
 * Replaces the whole list with the delivered couples and stops a running refresh spinner; null
 * leaves the list empty.
 */
package app.listeners

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.hearts.CoupleData

class CouplesReplaceObserver(val fragment : NewCouplesFragment) : Observer<List<CoupleData>?> {
    override fun onChanged(value: List<CoupleData>?) {
        val couples = value ?: listOf()

        with (fragment) {
            if (binding.refreshLayout.isRefreshing)
                binding.refreshLayout.isRefreshing = false

            adapter.apply {
                // Clearing and notifying first makes the following insert start at position 0,
                // since size minus count is zero once the list begins empty.
                this.couples.clear()
                notifyDataSetChanged()

                this.couples.addAll(couples)
                notifyItemRangeInserted(this.couples.size - couples.size, couples.size)
            }
        }
    }
}
