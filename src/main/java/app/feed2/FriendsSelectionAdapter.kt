/*
 * Shows a list of friends for picking one. Each row shows the avatar, name, age, online mark, flag
 * and city, plus a radio icon that is checked when the friend's profile id equals selectedUserId.
 * Row clicks go to FriendClickListener, which gets the adapter, the friend and the holder.
 * submitList diffs the old and new lists before swapping them, and a change carrying payload 1
 * repaints the radio icon.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.TaborImageViewTarget
import app.links.setOnlineStatus
import mint.dating.R
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Country as OldCountry
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class FriendsSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning this directly does not notify the list; submitList does.
     */
    var friends: List<FriendData> = listOf()
    /**
     * Holds the chosen friend's profile id. When it is null, every row shows unchecked, because
     * null never equals a Long id.
     */
    val selectedUserId = MutableLiveData<Long>()

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder comes from onCreateViewHolder and the cast
        // always succeeds.
        val viewHolder = holder as FriendViewHolder
        val friend: FriendData = friends[position]
        holder.itemView.setOnClickListener(FriendClickListener(
                this, friend, viewHolder
        ))
        viewHolder.avatarLoader.loadUrl(friend.profileData.profileInfo.avatar.toSmall())
        viewHolder.itemView.setBackgroundResource(R.color.tabor_item_list_background)
        viewHolder.userNameView.setUserName(
                friend.profileData.profileInfo.name,
                friend.profileData.profileInfo.gender)
        viewHolder.ageView.text = friend.profileData.profileInfo.age.toString()
        viewHolder.onlineIconView.setOnlineStatus(friend.profileData.profileInfo.onlineStatus)
        // The flag view takes the older Country enum; both share the server's country ids.
        viewHolder.flagView.setCountry(OldCountry.fromId(Country.toId(friend.profileData.profileInfo.country)))
        viewHolder.cityView.setCityName(friend.profileData.profileInfo.city)

        // Selection is matched by profile id, not by position. With selectedUserId 42, only rows
        // whose profileData.id is 42 show the checked icon.
        val selected = selectedUserId.value == friend.profileData.id
        viewHolder.selectionIconView.setImageResource(
                if (selected) R.drawable.widget_radio_checked_default
                else R.drawable.widget_radio_unchecked_default
        )
    }

    /**
     * Replaces the friends, telling the list only what changed (FriendsDiffCallback's rules).
     */
    fun submitList(list: List<FriendData>) {
        // Order matters: the diff runs while friends still holds the old list, and friends is
        // replaced before dispatch so any rebinds read the new list.
        val diff = DiffUtil.calculateDiff(FriendsDiffCallback(this, list))
        friends = list
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FriendViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base call runs the full bind, so payload 1 sets the radio icon a second time.
        super.onBindViewHolder(holder, position, payloads)

        // Payload 1 only refreshes the selection mark
        if (payloads.contains(1)) {
            val viewHolder = holder as FriendViewHolder
            val selected = selectedUserId.value == friends[position].profileData.id
            viewHolder.selectionIconView.setImageResource(
                    if (selected) R.drawable.widget_radio_checked_default
                    else R.drawable.widget_radio_unchecked_default
            )
        }
    }

    /**
     * Inflates item_share_post without attaching it, because RecyclerView attaches rows itself.
     */
    inner class FriendViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
            LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_share_post, parent, false)
    ) {
        /**
         * Wraps the avatar view; onBindViewHolder loads the small avatar URL through this target.
         */
        val avatarLoader: TaborImageViewTarget = TaborImageViewTarget(itemView.findViewById<TaborImageView>(R.id.profileImage))
        val userNameView: TaborUserNameText = itemView.findViewById(R.id.userNameText)
        val ageView: TextView = itemView.findViewById(R.id.ageText)
        val onlineIconView: ImageView = itemView.findViewById(R.id.onlineIcon)
        val flagView: TaborFlagView = itemView.findViewById(R.id.flagIcon)
        val cityView: CityTextView = itemView.findViewById(R.id.cityName)
        val selectionIconView: ImageView = itemView.findViewById(R.id.selectionImageView)
    }
}
