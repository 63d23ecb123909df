/*
 * Shows one uploaded photo or video cell in a grid. bind stores the UploadItem, switches between
 * the loading container and the image container, shows error text when the item has a title, and
 * loads the image by name. The spacing at each side depends on the cell's column, which is only
 * known after layout. For that reason bind installs a one-shot layout listener, which sets the
 * minimum widths of the add-text views and, through applyMargins, the side margins of both
 * containers. The remove view and both add-text views pass their clicks to the CreatePostActions
 * callback through listeners that are given this holder.
 */
package app.createpost.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.TaborImageViewBitmapTarget
import app.media.queue.UploadItem
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

/**
 * spanCount must equal the grid's span count, because spanIndex spanCount - 1 is treated as the
 * last column.
 */
class PhotoVideoViewHolder(
    parent: ViewGroup,
    private val spanCount: Int,
    callback: CreatePostActions,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_create_post_photo_video, parent, false)
) {
    /**
     * The item from the latest bind, which stays null until bind first runs.
     */
    var state: UploadItem? = null
    private val addTextBeforeView = itemView.findViewById<View>(R.id.vAddTextBefore)
    private val addTextAfterView = itemView.findViewById<View>(R.id.vAddTextAfter)
    private val imageContainer = itemView.findViewById<ViewGroup>(R.id.vgImage)
    private val notLoadedText = itemView.findViewById<TextView>(R.id.tvNotLoaded)
    private val notLoadedErrorText = itemView.findViewById<TextView>(R.id.tvNotLoadedError)
    private val image = itemView.findViewById<TaborImageView>(R.id.ivImage)
    private val loadingContainer = itemView.findViewById<ViewGroup>(R.id.vgLoading)
    private val videoIcon = itemView.findViewById<ImageView>(R.id.ivIsVideo)
    private val imageLoader = TaborImageViewBitmapTarget(image)

    init {
        val removeView = itemView.findViewById<ViewGroup>(R.id.vgRemove)
        image.quad = true
        image.setCornerRadius(0f)
        removeView.setOnClickListener(AttachmentClickListener(callback, this))
        addTextBeforeView.setOnClickListener(AdapterItemClickListener(callback, this))
        addTextAfterView.setOnClickListener(AdapterItemNextClickListener(callback, this))
    }

    fun bind(state: UploadItem) {
        // enabled is read as the loading flag: true shows the loading container and hides the
        // image container.
        val isLoading = state.enabled
        this.state = state
        // The listener removes itself on its first callback, so each bind adjusts spacing once,
        // after the cell has a grid position.
        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                itemView.removeOnLayoutChangeListener(this)
                // This cast requires a GridLayoutManager, and other layout params make it throw.
                val spanIndex = (itemView.layoutParams as GridLayoutManager.LayoutParams).spanIndex

                val density = itemView.resources.displayMetrics.density
                // 0 is tested before spanCount - 1, so with spanCount 1 the only column gets 16 dp
                // before and 4 dp after. Example at density 2.5: 16 dp is 40 px and 4 dp is 10 px.
                // The first column gets 40/10, the last column gets 10/40, and middle columns get
                // 10/10.
                when (spanIndex) {
                    0 -> {
                        addTextBeforeView.minimumWidth = (16 * density).toInt()
                        addTextAfterView.minimumWidth = (4 * density).toInt()
                    }
                    spanCount - 1 -> {
                        addTextBeforeView.minimumWidth = (4 * density).toInt()
                        addTextAfterView.minimumWidth = (16 * density).toInt()
                    }
                    else -> {
                        addTextBeforeView.minimumWidth = (4 * density).toInt()
                        addTextAfterView.minimumWidth = (4 * density).toInt()
                    }
                }

                // Relayout is requested 10 ms later, outside this layout callback, so the new
                // minimum widths are measured.
                addTextBeforeView.postDelayed(
                    { addTextBeforeView.requestLayout() },
                    10
                )
                addTextAfterView.postDelayed(
                    { addTextAfterView.requestLayout() },
                    10
                )

                applyMargins(
                    this@PhotoVideoViewHolder,
                    spanIndex,
                    loadingContainer
                )
                applyMargins(
                    this@PhotoVideoViewHolder,
                    spanIndex,
                    imageContainer
                )
            }
        })
        // Requests a layout pass so the listener added above gets its callback.
        itemView.requestLayout()

        // A non-null title marks the item as failed: the background turns red and the title is
        // shown as error text.
        if (state.title != null) {
            imageContainer.background =
                imageContainer.context.getDrawable(R.drawable.bg_create_post_photo_red)
            notLoadedErrorText.text = state.title
            notLoadedErrorText.isVisible = true
            notLoadedText.isVisible = true
        } else {
            imageContainer.background = null
            notLoadedErrorText.isVisible = false
            notLoadedText.isVisible = false
        }
        // The image is visible only when the item is not loading and hasTitle is false. For
        // example, enabled=false with hasTitle=true leaves it invisible while still keeping its
        // space.
        image.isInvisible = !(!isLoading && !state.hasTitle)
        videoIcon.isVisible = state.hasSubtitle && !state.hasTitle
        imageLoader.loadUrl(state.name ?: "")
        if (isLoading) {
            imageContainer.isGone = true
            loadingContainer.isVisible = true
        } else {
            imageContainer.isVisible = true
            loadingContainer.isGone = true
        }
    }

    companion object {
        /**
         * Builds the same column table as bind, 16/4, 4/16 or 4/4 dp, and applies it as start and
         * end margins. The container's params must be FrameLayout.LayoutParams. They are replaced
         * by new ones that keep only the width, the height, and the top and bottom margins.
         */
        private fun applyMargins(
            holder: PhotoVideoViewHolder,
            spanIndex: Int,
            container: ViewGroup,
        ) {
            val density = holder.itemView.resources.displayMetrics.density
            val start: Int
            val end: Int
            when (spanIndex) {
                0 -> {
                    start = (16 * density).toInt()
                    end = (4 * density).toInt()
                }
                holder.spanCount - 1 -> {
                    start = (4 * density).toInt()
                    end = (16 * density).toInt()
                }
                else -> {
                    start = (4 * density).toInt()
                    end = (4 * density).toInt()
                }
            }
            val containerParams = container.layoutParams as FrameLayout.LayoutParams
            container.layoutParams = FrameLayout.LayoutParams(
                containerParams.width,
                containerParams.height
            ).apply {
                this.setMargins(
                    start,
                    containerParams.topMargin,
                    end,
                    containerParams.bottomMargin,
                )
            }
            // Reassigning the params 10 ms later makes the container apply them again after the
            // current pass.
            container.postDelayed(
                {
                    container.layoutParams = container.layoutParams
                },
                10
            )
        }
    }
}
