/*
 * Shows a list of chip items in a RecyclerView and reports taps through the replaceable
 * onItemClick callback. Each holder gets one click listener when it is created. Binding stores the
 * current item on the holder, so a tap reports whichever item that holder shows at the moment.
 */
package app.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class ChipAdapter : RecyclerView.Adapter<ChipAdapter.ChipViewHolder>() {
    var items: List<ChipItem> = emptyList()
    var onItemClick: (ChipItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val vh = ChipViewHolder(parent)
        // The listener reads holder.chip only when tapped, so a recycled holder reports its latest
        // bound item; a tap before any bind would throw, because chip is lateinit.
        vh.itemView.setOnClickListener(ChipClickListener(this, vh))
        return vh
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position]
        holder.chip = item
        // titleRes is a string resource id, resolved with the item view's context.
        holder.text.text = holder.itemView.context.getString(item.titleRes)
    }

    override fun getItemCount(): Int = items.size

    class ChipViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feeds_chip, parent, false)
    ) {
        lateinit var chip: ChipItem
        val text: TextView = itemView.findViewById(R.id.tvText)
    }
}
