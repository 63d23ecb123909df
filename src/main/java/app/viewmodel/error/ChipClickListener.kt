/*
 * Moves the chip highlight on tap and reports the tapped chip.
 */
package app.viewmodel.error

import android.view.View

class ChipClickListener(
    val adapter: ChipAdapter,
    val holder: ChipAdapter.ChipViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both positions are looked up by type before selectedItemType changes, and tapping the
        // already selected chip makes them equal.
        val oldPos = adapter.items.indexOfFirst { it.type == adapter.selectedItemType }
        val newPos = adapter.items.indexOfFirst { it.type == holder.chip.type }
        adapter.selectedItemType = holder.chip.type
        adapter.notifyItemChanged(oldPos)
        adapter.notifyItemChanged(newPos)
        adapter.onChipSelected(holder.chip)
    }
}
