/*
 * Binds incoming friend requests inside an ad-mixing recycler adapter and lets one row at a time
 * show its accept/reject panel. The open row is remembered only by profile id in selectedLayoutId,
 * with 0L meaning none. onBindViewHolder reads that id to set each holder's isSelected, and the
 * listeners it installs change the id and ask the parent to rebind the affected rows. Accept and
 * reject taps first close the open panel, then hand the FriendData to whichever callback the owner
 * assigned. A tap on the row itself opens the profile.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search.databinding.TaborProfileItemFriendInBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search.services.TransitionManager

class InFriendsItemCallback(private val activity: Activity) : AdsRecyclerAdapter.ItemAdapterCallback() {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Assigned by the owner; while null, accept taps still close the panel but do nothing else.
     */
    var acceptClickCallback: ((FriendData) -> Unit)? = null
    var rejectClickCallback: ((FriendData) -> Unit)? = null

    override fun areItemsTheSame(
        position1: Int,
        position2: Int,
        data1: Any?,
        data2: Any?,
    ): Boolean {
        // Rows are matched by their page and position slot, not by profile id, so a different
        // friend in the same slot counts as the same item and goes on to areContentsTheSame.
        val item1 = data1 as? FriendData ?: return false
        val item2 = data2 as? FriendData ?: return false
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
        // Only online status and id are compared, so a changed name, avatar or city alone does not
        // trigger a rebind.
        return item1.profileData.profileInfo.onlineStatus == item2.profileData.profileInfo.onlineStatus
            && item1.profileData.id == item2.profileData.id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemViewType: Int,
    ): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Kept here rather than in the holders because holders are reused across rows; any bind
     * compares its row's id against this value.
     */
    private var selectedLayoutId = 0L

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?,
    ) {
        // Unchecked casts: this callback expects only its own holders and FriendData and throws
        // ClassCastException otherwise.
        val holder = viewHolder as ViewHolder
        val item = data as FriendData
        holder.friend = item
        holder.isSelected = selectedLayoutId == item.profileData.id
        // Listeners are set again on every bind because a reused holder would otherwise keep the
        // previous row's item.
        holder.itemView.setOnClickListener {
            transition.openProfile(activity, item.profileData.id)
        }
        holder.binding.acceptView.setOnClickListener {
            // Refreshes the row whose panel is open so that it collapses when it is rebound.
            val index = parent.items.indexOfFirst { (it.data as? FriendData)?.profileData?.id == selectedLayoutId }
            if (index != -1) {
                parent.notifyItemChanged(index)
            }
            selectedLayoutId = 0L

            acceptClickCallback?.invoke(item)
        }
        holder.binding.rejectView.setOnClickListener {
            val index = parent.items.indexOfFirst { (it.data as? FriendData)?.profileData?.id == selectedLayoutId }
            if (index != -1) {
                parent.notifyItemChanged(index)
            }
            selectedLayoutId = 0L

            rejectClickCallback?.invoke(item)
        }
        holder.binding.popupView.setOnClickListener {
            // Example: with A open, tapping B's icon refreshes A, switches the id to B and
            // refreshes B. The rebinds run after this handler returns, so both rows read the new
            // id.
            val index = parent.items.indexOfFirst { (it.data as? FriendData)?.profileData?.id == selectedLayoutId }
            if (index != -1) {
                parent.notifyItemChanged(index)
            }
            // Toggle the accept/reject panel of this friend
            selectedLayoutId = if (selectedLayoutId == item.profileData.id) 0L else item.profileData.id

            val newIndex = parent.items.indexOfFirst { (it.data as? FriendData)?.profileData?.id == selectedLayoutId }
            if (newIndex != -1) {
                parent.notifyItemChanged(newIndex)
            }
        }
    }

    override fun getItemViewType(
        position: Int,
        data: Any?,
    ): Int {
        return 0
    }

    /**
     * The view is inflated without attaching it, because RecyclerView adds the item view itself.
     */
    class ViewHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.tabor_profile_item_friend_in, parent, false),
    ) {
        val binding = TaborProfileItemFriendInBinding.bind(itemView)
        var friend: FriendData = FriendData()
            set(value) {
                field = value
                val info = value.profileData.profileInfo
                binding.userAvatarView.update(info.gender, info.avatar, info.onlineStatus, false, false, false)
                binding.userNameView.update(info.gender, info.name, info.age, false, false)
                binding.userCityView.update(info.country, info.city)
            }

        var isSelected: Boolean = false
            set(value) {
                field = value
                // A selected row shows the panel and the orange icon and hides the delimiter; an
                // unselected row does the reverse.
                binding.acceptRejectLayout.visibility = if (value) View.VISIBLE else View.GONE
                binding.popupView.setImageResource(if (value) R.drawable.icn_sm_more_orange else R.drawable.icn_sm_more_grey)
                binding.delimiterView.visibility = if (isSelected) View.GONE else View.VISIBLE
            }
    }
}
