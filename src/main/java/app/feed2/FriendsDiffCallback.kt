/*
 * Tells DiffUtil how the friends list held by a FriendsSelectionAdapter differs from a new list,
 * so only the changed rows are updated.
 */
package app.feed2

import androidx.recyclerview.widget.DiffUtil
import ru.dalmenix.search2.data.FriendData

class FriendsDiffCallback(
   val oldItems: FriendsSelectionAdapter,
   val newItems: List<FriendData>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.friends.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Items are matched by their page and position slot, not by profile. A different friend in the
     * same slot counts as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.friends[oldItemPosition].page == newItems[newItemPosition].page
                && oldItems.friends[oldItemPosition].position == newItems[newItemPosition].position
    }

    /**
     * Only the profile id and the online status are compared. Changes to any other field cause no
     * row update.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.friends[oldItemPosition].profileData.id == newItems[newItemPosition].profileData.id
                && oldItems.friends[oldItemPosition].profileData.profileInfo.onlineStatus == newItems[newItemPosition].profileData.profileInfo.onlineStatus
    }
}
