/*
 * Callbacks from the create-post list rows: a tapped position, and a tapped attachment wrapped as
 * an ItemRemoval.
 */
package app.createpost.adapter

import app.media.queue.ItemRemoval

interface CreatePostActions {
    fun onPositionClick(adapterPosition: Int)
    fun onItemClick(itemRemoval: ItemRemoval)
}
