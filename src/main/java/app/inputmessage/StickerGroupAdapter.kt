/*
 * Backs the sticker tab strip: position 0 is a fixed history tab and positions 1 to n show the
 * groups, so each group's index is its position minus one. selectedPosition picks which tab gets
 * the selected background, and each bound row gets a StickerItemClickListener built with the
 * adapter and its position.
 */
package app.inputmessage

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.ImageViewTarget
import mint.dating.R
import ru.dalmenix.search2.common.StickerGroup

class StickerGroupAdapter(
    private val groups: List<StickerGroup>,
    /**
     * Told of each click with the clicked position and its group (null for the history tab).
     */
    val selectionHelper: (Int, StickerGroup?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 0 means the history tab. Assigning it redraws nothing by itself; rows show the new value
     * only when rebound.
     */
    var selectedPosition: Int = 0
    /**
     * Maps a position to its group: position 0 gives getOrNull(-1), which is null for the history
     * tab, as does any position past the last group.
     */
    fun groupAt(position: Int): StickerGroup? = groups.getOrNull(position - 1)

    /**
     * One more than the groups for the history tab, e.g. 3 groups give 4 items.
     */
    override fun getItemCount(): Int = groups.size + 1

    /**
     * Type 1 is history, type 2 a group; onCreateViewHolder accepts only these two.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 1 // history
            else -> 2 // group
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HistoryViewHolder -> {
                val selected = selectedPosition == position
                holder.image.run {
                    setImageResource(R.drawable.ic_stickers_history_group)
                    // Only the history icon is tinted; group images are loaded from their url with
                    // no tint set.
                    imageTintList = ContextCompat.getColorStateList(context, R.color.tabor_stickers_adapter_history_image_tint_color)
                    setBackgroundColor(
                        context.getColor(
                            if (selected) R.color.tabor_stickers_adapter_selected_background_color else android.R.color.transparent
                        )
                    )
                }
            }
            holder is GroupViewHolder -> {
                // Shifted by one because position 0 is the history tab, e.g. position 2 shows
                // groups[1].
                val group = groups[position - 1]
                val selected = selectedPosition == position
                holder.imageLoader.loadUrl(group.url)
                holder.image.run {
                    setBackgroundColor(
                        context.getColor(
                            if (selected) R.color.tabor_stickers_adapter_selected_background_color else android.R.color.transparent
                        )
                    )
                }
            }
        }
        // A new listener on every bind, holding the position this row was bound at.
        holder.itemView.setOnClickListener(StickerItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> HistoryViewHolder(parent)
            2 -> GroupViewHolder(parent)
            else -> throw RuntimeException("type is invalid")
        }
    }

    class HistoryViewHolder(group: ViewGroup): RecyclerView.ViewHolder(ImageView(group.context)) {
        val image = itemView as ImageView
        init {
            // Both holder kinds are 48dp square with 8dp padding, converted to pixels for the
            // screen density.
            val imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, group.context.resources.displayMetrics).toInt()
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, group.context.resources.displayMetrics).toInt()
            image.layoutParams = RecyclerView.LayoutParams(imageSize, imageSize)
            image.setPadding(padding, padding, padding, padding)
        }
    }

    class GroupViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(ImageView(group.context)) {
        val image = itemView as ImageView
        val imageLoader = ImageViewTarget(image)
        init {
            val imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, group.context.resources.displayMetrics).toInt()
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, group.context.resources.displayMetrics).toInt()
            image.layoutParams = RecyclerView.LayoutParams(imageSize, imageSize)
            image.setPadding(padding, padding, padding, padding)
        }
    }
}
