/*
 * Binds period chips into a RecyclerView and highlights the one whose type matches
 * selectedItemType. Each holder gets a ChipClickListener that moves the highlight and reports the
 * chip through onChipSelected.
 */
package app.viewmodel.error

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class ChipAdapter : RecyclerView.Adapter<ChipAdapter.ChipViewHolder>() {

    var items: List<ChipItem> = emptyList()
    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it.
     */
    lateinit var selectedItemType: SearchPeriodType
    var onChipSelected: (ChipItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val holder = ChipViewHolder(parent)
        // Each holder gets one listener, which reads holder.chip at click time, so it follows
        // whatever item the holder was last bound to.
        holder.itemView.setOnClickListener(ChipClickListener(this, holder))
        return holder
    }


    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position]
        val selectedType = selectedItemType
        holder.chip = item
        holder.textView.text = holder.itemView.context.getString(item.labelResId)
        holder.textView.isSelected = item.type == selectedType
    }

    override fun getItemCount(): Int = items.size

    class ChipViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feeds_chip, parent, false)
    ) {
        val textView: TextView = itemView.findViewById(R.id.tvText)
        lateinit var chip: ChipItem
    }
}
