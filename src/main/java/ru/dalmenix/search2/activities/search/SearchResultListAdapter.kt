/*
 * Adapts a paged list of search results into rows that each show a ProfileItemWidget.
 * PagedListAdapter supplies items through getItem, and DiffCallback decides which rows to rebind
 * when a new list arrives. ViewHolder fills the widget from the profile and builds the "looking
 * for" status line. Row taps go to onItemClickCallback, which the owner sets.
 */
package ru.dalmenix.search2.activities.search

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.activities.utils.targets.ProfileItemWidgetTarget
import ru.dalmenix.search2.data.SearchResultData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.widgets.ProfileItemWidget

@Suppress("MemberVisibilityCanBePrivate")
class SearchResultListAdapter : PagedListAdapter<SearchResultData, SearchResultListAdapter.ViewHolder>(DiffCallback()) {
    /**
     * Invoked with the bound item when its row is tapped; while it is null, taps do nothing.
     */
    var onItemClickCallback: ((SearchResultData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored; every row uses the same widget.
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null is a placeholder that has not loaded yet. The row is hidden and its click listener
        // cleared until this item arrives.
        val item = getItem(position)
        if (item == null) {
            holder.itemView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        holder.setData(item)
        // The listener captures the item bound now, and the next bind replaces it.
        holder.itemView.setOnClickListener { onItemClickCallback?.invoke(item) }
    }

    class DiffCallback : DiffUtil.ItemCallback<SearchResultData>() {
        /**
         * Identity needs the profile id, position and page all to match, so the same profile at
         * another page or position counts as a different item.
         */
        override fun areItemsTheSame(oldItem: SearchResultData, newItem: SearchResultData): Boolean {
            return oldItem.profileData?.id == newItem.profileData?.id && oldItem.position == newItem.position && oldItem.page == newItem.page
        }

        /**
         * Beyond identity, only the online status is compared. A status change causes a rebind,
         * while changes to other profile fields do not.
         */
        override fun areContentsTheSame(oldItem: SearchResultData, newItem: SearchResultData): Boolean {
            return oldItem.profileData?.id == newItem.profileData?.id
                    && oldItem.position == newItem.position
                    && oldItem.page == newItem.page
                    && oldItem.profileData?.profileInfo?.onlineStatus == newItem.profileData?.profileInfo?.onlineStatus
        }
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ProfileItemWidget(parent.context)) {
        /**
         * The cast holds because the constructor always creates a ProfileItemWidget as itemView.
         */
        private val mProfileItemWidget: ProfileItemWidget = itemView as ProfileItemWidget
        /**
         * Loads the avatar image into the widget.
         */
        private val mAvatarTargetAdapter = ProfileItemWidgetTarget(mProfileItemWidget)
        fun setData(data: SearchResultData) {
            val profileInfo = data.profileData.profileInfo
            mAvatarTargetAdapter.load(profileInfo.avatar.toSmall())
            mProfileItemWidget.setUser(profileInfo.gender, profileInfo.name)
            mProfileItemWidget.setOnlineStatus(profileInfo.onlineStatus)
            mProfileItemWidget.setCountry(profileInfo.country)
            mProfileItemWidget.setCity(profileInfo.city)
            mProfileItemWidget.setAge(profileInfo.age)
            mProfileItemWidget.setIsVip(profileInfo.vip)
            mProfileItemWidget.setIsStarred(profileInfo.marked)
            mProfileItemWidget.setIsRaised(profileInfo.hasUpTime)
            mProfileItemWidget.setIsBirthDay(data.profileData.isBirthday())
            // Makes the widget read status text as HTML, such as the optional <B> markup from
            // makeLookForText.
            mProfileItemWidget.setTextAsHtml(true)
            val lookForGender = profileInfo.lookForGender
            // bold is false here, so no <B> tags are added.
            mProfileItemWidget.setStatusTextRight(makeLookForText(lookForGender, profileInfo.lookForAgeStart, profileInfo.lookForAgeStop, false), true)
        }

        /**
         * A zero age means no bound on that side. For example, 18 and 25 use the start-stop
         * format, 20 and 20 use the equal-age format, 0 and 30 use the stop-only format, 20 and 0
         * use the start-only format, and 0 and 0 use the no-age format.
         */
        private fun makeLookForText(gender: Gender, startAge: Int, stopAge: Int, bold: Boolean): String {
            if (gender == Gender.Unknown) {
                return ""
            }
            // Any gender other than Male reaching this line uses the female string.
            var lookForText = itemView.context.getString(if (gender == Gender.Male) R.string.searchLookForMaleGender else R.string.searchLookForFemaleGender)
            if (bold) {
                lookForText = "<B>$lookForText</B>"
            }
            var searchLookForText = ""
            if (startAge != 0 && stopAge != 0) {
                searchLookForText = if (startAge == stopAge) {
                    String.format(itemView.context.getString(R.string.searchLookForEqAge), lookForText, startAge)
                } else {
                    String.format(itemView.context.getString(R.string.searchLookForStartStopAge), lookForText, startAge, stopAge)
                }
            }
            // The four age checks are mutually exclusive, so exactly one format is chosen.
            if (startAge == 0 && stopAge != 0) {
                searchLookForText = String.format(itemView.context.getString(R.string.searchLookForStopAge), lookForText, stopAge)
            }
            if (startAge != 0 && stopAge == 0) {
                searchLookForText = String.format(itemView.context.getString(R.string.searchLookForStartAge), lookForText, startAge)
            }
            if (startAge == 0 && stopAge == 0) {
                searchLookForText = String.format(itemView.context.getString(R.string.searchLookForNoAge), lookForText)
            }
            return searchLookForText
        }
    }
}
