/*
 * Binds outgoing friend requests in the ad-mixing recycler adapter. Each row shows the friend's
 * avatar, name and city, opens the profile when tapped, and passes its FriendData to
 * removeClickCallback when the remove view is tapped. Unlike the incoming list, it keeps no
 * selection state, so a bind only pushes data into a new or reused holder.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search.databinding.TaborProfileItemFriendOutBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search.services.TransitionManager

class OutFriendsItemCallback(private val activity: Activity) : AdsRecyclerAdapter.ItemAdapterCallback() {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Assigned by the owner; while null, remove taps do nothing.
     */
    var removeClickCallback: ((FriendData) -> Unit)? = null

    override fun areItemsTheSame(
        position1: Int,
        position2: Int,
        data1: Any?,
        data2: Any?,
    ): Boolean {
        val item1 = data1 as? FriendData ?: return false
        val item2 = data2 as? FriendData ?: return false
        // Identity is the page and position slot, so diffing treats a new friend in the same slot
        // as the same item with changed contents.
        return item1.page == item2.page && item1.position == item2.position
    }

    override fun areContentsTheSame(
        position1: Int,
        position2: Int,
        data1: Any?,
        data2: Any?,
    ): Boolean {
        val item1 = data1 as? FriendData ?: return false
        val item2 = data2 as? FriendData ?: return false
        // Only online status and id count as content; other profile changes are not rebound.
        return item1.profileData.profileInfo.onlineStatus == item2.profileData.profileInfo.onlineStatus
            && item1.profileData.id == item2.profileData.id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemViewType: Int,
    ): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?,
    ) {
        // These casts throw ClassCastException if given a holder or data of another type.
        val holder = viewHolder as ViewHolder
        val item = data as FriendData
        holder.friend = item
        // Listeners are replaced on every bind because holders are reused; each one captures this
        // row's item.
        holder.itemView.setOnClickListener {
            transition.openProfile(activity, item.profileData.id)
        }
        holder.binding.removeView.setOnClickListener { removeClickCallback?.invoke(item) }
    }

    override fun getItemViewType(
        position: Int,
        data: Any?,
    ): Int {
        // A single view type: every friend row uses the same layout.
        return 0
    }

    class ViewHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.tabor_profile_item_friend_out, parent, false),
    ) {
        val binding = TaborProfileItemFriendOutBinding.bind(itemView)
        /**
         * The initializer does not run the setter, so the views stay empty until the first bind
         * assigns a friend.
         */
        var friend: FriendData = FriendData()
            set(value) {
                field = value
                val info = value.profileData.profileInfo
                binding.userAvatarView.update(info.gender, info.avatar, info.onlineStatus, false, false, false)
                binding.userNameView.update(info.gender, info.name, info.age, false, false)
                binding.userCityView.update(info.country, info.city)
            }
    }
}
