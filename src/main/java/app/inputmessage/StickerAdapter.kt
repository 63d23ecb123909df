/*
 * Shows stickers as a grid of square image cells whose side is the parent's width divided by
 * columns, each padded 8dp and loaded from its url. Clicks go to a GroupClickListener built with
 * the adapter and the bound position, and recyclerView is set only while the adapter is attached.
 */
package app.inputmessage

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.ImageViewTarget
import ru.dalmenix.search2.common.StickerData

class StickerAdapter(private val columns: Int, var stickers: List<StickerData>) :
    RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    var listener: StickerSelectedHandler? = null

    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = stickers.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder =
        StickerViewHolder(parent, columns)
    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val sticker = stickers[position]
        // 8dp in pixels for the screen density, e.g. 24 px at density 3.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f,
            holder.itemView.context.resources.displayMetrics
        ).toInt()
        holder.image.run {
            setPadding(padding, padding, padding, padding)
            holder.sizeImage(holder.image)
            holder.imageLoader.loadUrl(sticker.url)
        }

        holder.itemView.setOnClickListener(GroupClickListener(this, position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    class StickerViewHolder(private val parent: ViewGroup, private val columns: Int) :
        RecyclerView.ViewHolder(ImageView(parent.context)) {
        val image = itemView as ImageView

        val imageLoader = ImageViewTarget(image)

        init {
            image.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        fun sizeImage(view: ImageView) {
            // Integer division: a 1080 px wide parent with 5 columns gives 216 px cells; columns
            // must not be zero.
            val size: Int = parent.measuredWidth / columns
            // Before the parent is measured its width is 0; the 0 size is still set below, and the
            // posted retry applies the real one after layout.
            if (size == 0) {
                parent.post {
                    sizeImage(view)
                }
            }
            val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
            layoutParams?.width = size
            layoutParams?.height = size
            // Reassigning the params makes the view take the new size.
            view.layoutParams = layoutParams
        }
    }
}
