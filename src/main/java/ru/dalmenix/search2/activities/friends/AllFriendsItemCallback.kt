/*
 * Binds friend rows inside an AdsRecyclerAdapter list and routes their gestures. The diff checks
 * treat a row's page and position as its identity and its online status plus profile id as its
 * content. onBindViewHolder gives the FriendData to the ViewHolder, whose friend setter fills the
 * avatar, name and city views. It then attaches handlers: a row tap opens the profile, the write
 * button opens messages, and a long press goes to the optional context-menu listener.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mint.dating.R

import ru.dalmenix.search.databinding.TaborProfileItemFriendAllBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search.services.TransitionManager

class AllFriendsItemCallback(
    private val activity: Activity
) : AdsRecyclerAdapter.ItemAdapterCallback() {
    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    private var friendsContextMenuListener: ((FriendData) -> Unit)? = null

    /**
     * Opens the profile and messages screens on behalf of the activity passed to the constructor.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * A later call replaces the earlier listener. Until one is set, long presses are consumed and
     * do nothing.
     */
    fun setFriendsContextMenuListener(func: (FriendData) -> Unit) {
        friendsContextMenuListener = func
    }

    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    override fun areItemsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean {
        // Rows count as the same only when both hold FriendData, so this never matches entries of
        // any other type.
        if (data1 !is FriendData) return false
        if (data2 !is FriendData) return false
        // Identity is the slot, not the person: a different friend landing in the same page and
        // position counts as the same item. areContentsTheSame then tells the two apart.
        return data1.page == data2.page && data1.position == data2.position
    }

    override fun areContentsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean {
        if (data1 !is FriendData) return false
        if (data2 !is FriendData) return false
        // Only online status and profile id are compared, so a change to name, age, avatar or city
        // alone is reported as unchanged and the row is not rebound.
        return data1.profileData.profileInfo.onlineStatus == data2.profileData.profileInfo.onlineStatus
                && data1.profileData.id == data2.profileData.id
    }

    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        // Both casts throw ClassCastException if the holder did not come from onCreateViewHolder
        // or the data is not FriendData.
        viewHolder as ViewHolder
        val friend = data as FriendData
        viewHolder.friend = friend
        // The listeners are set again on every bind, so a recycled holder drops handlers that
        // captured the friend it showed before.
        viewHolder.itemView.setOnClickListener { transition.openProfile(activity, friend.profileData.id) }
        viewHolder.binding.writeMessageView.setOnClickListener { transition.openMessages(activity, friend.profileData.id) }
        viewHolder.itemView.setOnLongClickListener {
            friendsContextMenuListener?.invoke(friend)
            // Returning true marks the long press as handled, so no click fires after it.
            true
        }
    }

    /**
     * Every row uses view type 0, so all rows share one layout.
     */
    override fun getItemViewType(position: Int, data: Any?): Int = 0

    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    class ViewHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.tabor_profile_item_friend_all, parent, false)
    ) {
        val binding = TaborProfileItemFriendAllBinding.bind(itemView)

        /**
         * The default FriendData keeps the property non-null before the first bind. The setter
         * does not run for this initial value, only for later assignments, so the views stay empty
         * until then.
         */
        var friend: FriendData = FriendData()
            set(value) {
                field = value
                val profileInfo = value.profileData.profileInfo
                binding.userAvatarView.update(profileInfo.gender, profileInfo.avatar, profileInfo.onlineStatus, false, false, false)
                binding.userNameView.update(profileInfo.gender, profileInfo.name, profileInfo.age, false, false)
                binding.userCityView.update(profileInfo.country, profileInfo.city)
            }
    }
}
