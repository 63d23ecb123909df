package app.createpost.adapter

import android.view.View
import app.media.queue.ItemRemoval

class AttachmentClickListener(
    private val callback: CreatePostActions,
    private val holder: PhotoVideoViewHolder
): View.OnClickListener {
    /**
     * Reads adapterPosition and item at click time, so it reports the row's current state.
     */
    override fun onClick(v: View?) {
        // A holder not yet bound has no item and reports nothing.
        val item = holder.state ?: return
        callback.onItemClick(ItemRemoval(holder.adapterPosition, item))
    }
}
