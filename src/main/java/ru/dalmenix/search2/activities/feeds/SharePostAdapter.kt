/*
 * Lists friends to share a post with and lets the user pick exactly one of them, shown by a radio
 * icon. setList swaps in a new list and dispatches a DiffUtil result. A tap stores the friend's
 * profile id in selectedId and notifies both the old and the new selected rows with payload 1. The
 * payload bind then redraws the radio icon from selectedId.
 */
package ru.dalmenix.search2.activities.feeds

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.setOnlineStatus
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class SharePostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only in setList, after the diff against it has been computed.
     */
    private var friendList: List<FriendData> = listOf()
    /**
     * Holds the profile id of the single chosen friend, or null before the first tap. Each tap
     * overwrites it, so observers of this LiveData see every change.
     */
    var selectedId = MutableLiveData<Long?>()

    override fun getItemCount(): Int {
        return friendList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val friend = friendList[position]
        (holder as FriendViewHolder).setFriend(friend)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FriendViewHolder(parent)
    }

    /**
     * The diff is calculated synchronously while friendList still holds the old list, because the
     * callbacks read it as the old side. Assigning first would compare the new list with itself
     * and dispatch no changes.
     */
    fun setList(list: List<FriendData>) {
        val diffUtils = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return friendList.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is page plus position, not profile id, so a different friend at the
                // same slot counts as the same item.
                return friendList[oldItemPosition].page == list[newItemPosition].page && friendList[oldItemPosition].position == list[newItemPosition].position
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents count as equal when profile id and online status match; a changed name,
                // age or avatar alone does not rebind the row.
                return friendList[oldItemPosition].profileData.id == list[newItemPosition].profileData.id
                        && friendList[oldItemPosition].profileData.profileInfo.onlineStatus == list[newItemPosition].profileData.profileInfo.onlineStatus
            }

        })


        friendList = list
        diffUtils.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // super forwards to the two-argument onBindViewHolder, so setFriend runs for every
        // payload. Payload 1 then sets the radio icon again from selectedId.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.contains(1)) {
            (holder as FriendViewHolder).setSelected(friendList[position].profileData.id == selectedId.value)
        }
    }


    inner class FriendViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_share_post, parent, false)
    ) {

        private val profileImage = itemView.findViewById<TaborImageView>(R.id.profileImage)
        private val profileImageTarget = TaborImageViewTarget(profileImage)
        private val userNameText = itemView.findViewById<TaborUserNameText>(R.id.userNameText)
        private val ageText = itemView.findViewById<TextView>(R.id.ageText)
        private val onlineIcon = itemView.findViewById<ImageView>(R.id.onlineIcon)
        private val flagIcon = itemView.findViewById<TaborFlagView>(R.id.flagIcon)
        private val cityName = itemView.findViewById<CityTextView>(R.id.cityName)
        private val selectionImageView = itemView.findViewById<ImageView>(R.id.selectionImageView)

        fun setFriend(friendData: FriendData) {
            // The listener is set again on each bind so it captures this row's current friendData.
            itemView.setOnClickListener {
                // Example: friend id 5 is selected at index 2 and the user taps index 4. Index 2
                // is notified with payload 1, selectedId becomes the id at index 4, and index 4 is
                // notified. With nothing selected, indexOfFirst gives -1 and no old row is
                // notified.
                val oldPosition =
                    friendList.indexOfFirst { it.profileData.id == selectedId.value }
                if (oldPosition != -1) {
                    this@SharePostAdapter.notifyItemChanged(oldPosition, 1)
                }
                selectedId.value = friendData.profileData.id
                notifyItemChanged(adapterPosition, 1)
            }
            profileImageTarget.loadUrl(friendData.profileData.profileInfo.avatar.toSmall())
            itemView.setBackgroundResource(R.color.tabor_item_list_background)
            userNameText.setUserName(
                friendData.profileData.profileInfo.name,
                friendData.profileData.profileInfo.gender
            )
            ageText.setText(friendData.profileData.profileInfo.age.toString())
            onlineIcon.setOnlineStatus(friendData.profileData.profileInfo.onlineStatus)
            flagIcon.setCountry(friendData.profileData.profileInfo.country)
            cityName.setCityName(friendData.profileData.profileInfo.city)
            // The icon is always set from selectedId, so a recycled view never keeps another row's
            // checked state.
            setSelected(friendData.profileData.id == selectedId.value)

        }

        /**
         * Only swaps the checked or unchecked radio drawable; it does not change selectedId.
         */
        fun setSelected(selected: Boolean) {
            if (selected) {
                selectionImageView.setImageResource(R.drawable.widget_radio_checked_default)
            } else {
                selectionImageView.setImageResource(R.drawable.widget_radio_unchecked_default)
            }
        }
    }

}
