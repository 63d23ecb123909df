/*
 * Shows a photo and its comments in one RecyclerView by placing fixed rows around the wrapped
 * PhotoCommentListAdapter. Position 0 is the prebuilt photo view, position 1 an empty-list
 * placeholder, and the last position a progress row. Every position in between is a comment,
 * shifted by 2 from the inner adapter's index. mObserver relays the inner adapter's change notices
 * with that offset. The emptyViewVisible and isProgress flags show or collapse their rows by
 * asking for those rows to be rebound.
 */
package ru.dalmenix.search2.activities.photoviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.PhotoCommentData

class PhotoCommentListAdapterWrapper(
    private val photoView: View,
    private val photoCommentListAdapter: PhotoCommentListAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View types returned by getItemViewType for the three fixed rows; any other type is
         * created and bound by the inner adapter.
         */
        const val VIEW_TYPE_PHOTO = 10001
        const val VIEW_TYPE_EMPTY = 10002
        const val VIEW_TYPE_PROGRESS = 10003
    }

    /**
     * The setter rebinds only position 1, where onBindViewHolder shows the placeholder or
     * collapses it to zero height.
     */
    var emptyViewVisible                     = false
        set(value) {
            field = value
            notifyItemChanged(1)
        }

    var isProgress                          = false
        set(value) {
            field = value
            try {
                // The last position is always the progress row; for example, 5 comments give 8
                // items, so position 7 is rebound.
                notifyItemChanged(itemCount - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    // Forwards inner adapter changes, shifted past the photo and empty-view items
    private val mObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            this@PhotoCommentListAdapterWrapper.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            this@PhotoCommentListAdapterWrapper.notifyItemRangeChanged(positionStart + 2, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            this@PhotoCommentListAdapterWrapper.notifyItemRangeInserted(positionStart + 2, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            this@PhotoCommentListAdapterWrapper.notifyItemRangeRemoved(positionStart + 2, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            this@PhotoCommentListAdapterWrapper.notifyItemMoved(fromPosition + 2, toPosition + 2)
        }
    }

    init {
        // Registering at construction means every later inner change is forwarded with the +2
        // shift.
        photoCommentListAdapter.registerAdapterDataObserver(mObserver)
    }

    /**
     * Three extra rows are added: photo, placeholder and progress. With no comments there are
     * still 3 items, at positions 0, 1 and 2.
     */
    override fun getItemCount() = photoCommentListAdapter.itemCount + 3

    /**
     * Example with 2 comments: there are 5 items, positions 2 and 3 map to inner 0 and 1, and
     * position 4 is the progress row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_PHOTO
        1 -> VIEW_TYPE_EMPTY
        itemCount - 1 -> VIEW_TYPE_PROGRESS
        else -> photoCommentListAdapter.getItemViewType(position - 2)
    }

    fun getOrNull(position: Int): PhotoCommentData? {
        // The fixed rows map outside the inner list: position 0 becomes index -2, and the last
        // position becomes the list size. Both return null, as does a missing currentList.
        return photoCommentListAdapter.currentList?.getOrNull(position - 2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_PHOTO -> {
                // Nothing to do
            }
            VIEW_TYPE_EMPTY -> {
                holder.itemView.apply {
                    // The height is set to 0 as well as GONE, so a collapsed row takes up no space
                    // in the list.
                    visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
                    layoutParams?.apply {
                        height = if (emptyViewVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                    }
                }
            }

            VIEW_TYPE_PROGRESS -> {
                holder.itemView.apply {
                    visibility = if (isProgress) View.VISIBLE else View.GONE
                    layoutParams?.apply {
                        height = if (isProgress) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                    }
                }
            }

            else -> {
                // The inner adapter binds using its own index, which is the wrapper position minus
                // 2.
                photoCommentListAdapter.onBindViewHolder(holder, position - 2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHOTO -> {
                (photoView.parent as? ViewGroup)?.removeView(photoView)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                photoView.layoutParams = layoutParams
                CustomViewHolder(photoView)
            }

            VIEW_TYPE_EMPTY -> {
                // Inflated with no root, so layout params are attached explicitly right after.
                val view = LayoutInflater.from(photoView.context).inflate(R.layout.photo_comments_empty_list, null)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                CustomViewHolder(view)
            }

            VIEW_TYPE_PROGRESS -> {
                val view = LayoutInflater.from(photoView.context).inflate(R.layout.item_progress_view, null)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                CustomViewHolder(view)
            }

            else -> photoCommentListAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * A plain holder for the three fixed rows, which need no view lookups.
     */
    private class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
