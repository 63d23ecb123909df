package ru.dalmenix.search2.activities.feeds.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

/**
 * The row of chips over the feed: one chip per FeedsChipsType, in declaration order.
 */
class FeedsChipsAdapter : RecyclerView.Adapter<FeedsChipsAdapter.ChipHolder>() {

    class ChipData(val type: FeedsChipsType)

    private val items = ArrayList<ChipData>()
    private var onItemClick: (ChipData) -> Unit = {}

    fun prepareItems() {
        items.clear()
        FeedsChipsType.values().mapTo(items) { ChipData(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickCallback(callback: (ChipData) -> Unit) {
        onItemClick = callback
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val holder = ChipHolder(parent)
        // The holder's current chip is read at click time, so a rebound holder reports its new chip.
        holder.itemView.setOnClickListener { holder.chip?.let(onItemClick) }
        return holder
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = items[position]
        holder.chip = chip
        holder.text.setText(chip.type.res)
    }

    class ChipHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feeds_chip, parent, false)
    ) {
        var chip: ChipData? = null
        val text: TextView = itemView.findViewById(R.id.tvText)
    }
}
