package ru.dalmenix.search2.activities.feeds.best.feeds

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

/**
 * The row of period chips over the best feeds: one chip per BestFeedsChipsType, one of them
 * selected.
 */
class BestFeedsChipsAdapter : RecyclerView.Adapter<BestFeedsChipsAdapter.ChipHolder>() {

    class ChipData(val type: BestFeedsChipsType)

    private val items = ArrayList<ChipData>()
    private var onItemClick: (ChipData) -> Unit = {}
    private var selectedType = BestFeedsChipsType.DAY

    fun prepareItems() {
        items.clear()
        BestFeedsChipsType.values().mapTo(items) { ChipData(it) }
        notifyDataSetChanged()
    }

    /** A click selects the chip before the callback runs. */
    fun setOnItemClickCallback(callback: (ChipData) -> Unit) {
        onItemClick = callback
    }

    fun getSelectedItemType(): BestFeedsChipsType = selectedType

    fun setSelectedChipsType(type: BestFeedsChipsType) {
        selectedType = type
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val holder = ChipHolder(parent)
        // The holder's current chip is read at click time, so a rebound holder reports its new chip.
        holder.itemView.setOnClickListener {
            holder.chip?.let {
                setSelectedChipsType(it.type)
                onItemClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = items[position]
        holder.chip = chip
        holder.text.setText(chip.type.res)
        holder.itemView.isSelected = chip.type == selectedType
    }

    class ChipHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feeds_chip, parent, false)
    ) {
        var chip: ChipData? = null
        val text: TextView = itemView.findViewById(R.id.tvText)
    }
}
