/*
 * Forwards a tap on a chip's view to the adapter's current onItemClick with that holder's bound
 * item.
 */
package app.chips

import android.view.View

class ChipClickListener(private val adapter: ChipAdapter, private val holder: ChipAdapter.ChipViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick(holder.chip)
    }
}
