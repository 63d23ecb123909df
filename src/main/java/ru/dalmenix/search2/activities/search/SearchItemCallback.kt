/*
 * Supplies the search list's row behaviour to AdsRecyclerAdapter. Diffing decides which
 * SearchResultData entries are the same row and when a row must be rebound. Every entry uses one
 * view type and one holder class. Binding fills the row from the profile, composes the lookFor
 * comment line, and attaches a click that opens the profile through TransitionManager.
 */
package ru.dalmenix.search2.activities.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search.databinding.SearchListItemBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.data.SearchResultData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager

class SearchItemCallback(private val activity: Activity) : AdsRecyclerAdapter.ItemAdapterCallback() {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Identity is the profile id plus result position and page, so the same profile at another
     * position or page counts as a different row.
     */
    override fun areItemsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean {
        // Anything that is not a SearchResultData, null included, never matches.
        if (data1 !is SearchResultData) return false
        if (data2 !is SearchResultData) return false
        return data1.profileData?.id == data2.profileData?.id && data1.position == data2.position && data1.page == data2.page
    }

    /**
     * Uses the same key as areItemsTheSame plus online status, so among entries with unchanged
     * keys only a status change leads to a rebind.
     */
    override fun areContentsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean {
        if (data1 !is SearchResultData) return false
        if (data2 !is SearchResultData) return false
        return data1.profileData?.id == data2.profileData?.id && data1.position == data2.position && data1.page == data2.page
                && data1.profileData?.profileInfo?.onlineStatus == data2.profileData?.profileInfo?.onlineStatus
    }

    /**
     * Every row has view type 0, and onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int, data: Any?): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        // Null entries are not bound. Otherwise the listener is set again on each bind, so it
        // opens the profile id of the entry currently shown.
        if (data != null) {
            (viewHolder as ViewHolder).setData(data as SearchResultData)
            viewHolder.itemView.setOnClickListener { transitionManager.openProfile(activity, data.profileData.id) }
        }
    }

    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_list_item, parent, false)) {
        /**
         * The binding wraps the view inflated above, is created once per holder and is reused on
         * every setData.
         */
        private val binding = SearchListItemBinding.bind(itemView)

        fun setData(data: SearchResultData) {
            val profileInfo = data.profileData.profileInfo

            binding.userBackgroundView.update(profileInfo.vip, profileInfo.marked, false)
            binding.userAvatarView.update(profileInfo.gender, profileInfo.avatar, profileInfo.onlineStatus, profileInfo.vip, profileInfo.marked, false)
            binding.userNameView.update(profileInfo.gender, profileInfo.name, profileInfo.age, profileInfo.marked, false)
            binding.userCityView.update(profileInfo.country, profileInfo.city)
            binding.userCommentTextView.text = makeLookForText(profileInfo.lookForGender, profileInfo.lookForAgeStart, profileInfo.lookForAgeStop, false)
        }

        /**
         * Returns an empty string for Unknown gender. Otherwise it picks a group word by age and
         * fits it into one of four templates.
         */
        private fun makeLookForText(gender: Gender, startAge: Int, stopAge: Int, bold: Boolean): String {
            if (gender == Gender.Unknown) return ""
            var ageGroup = ""
            val maleOldAge = itemView.context.resources.getInteger(R.integer.gender_male_old_age)
            val femaleOldAge = itemView.context.resources.getInteger(R.integer.gender_female_old_age)
            val groupName = itemView.context.getString(
                if (gender == Gender.Male) {
                    // && binds tighter than ||, so a non-zero startAge alone decides, else stopAge
                    // does. For example, with an old-age value of 45, a range of 30..60 gives the
                    // younger word and 0..50 gives the old one.
                    if (startAge != 0 && startAge < maleOldAge || startAge == 0 && stopAge < maleOldAge) R.string.searchLookForMaleGender else R.string.searchLookForMaleGenderOld
                } else {
                    if (startAge != 0 && startAge < femaleOldAge || startAge == 0 && stopAge < femaleOldAge) R.string.searchLookForFemaleGender else R.string.searchLookForFemaleGenderOld
                }
            ).let { if (bold) "<B>$it</B>" else it }

            // Zero means unset, and the four checks cover every zero/non-zero pair exactly once.
            // For example, 25..25 uses the single-age template and 18..30 uses the range template.
            if (startAge != 0 && stopAge != 0) {
                if (startAge == stopAge) {
                    ageGroup = String.format(itemView.context.getString(R.string.searchLookForEqAge), groupName, startAge)
                } else {
                    ageGroup = String.format(itemView.context.getString(R.string.searchLookForStartStopAge), groupName, startAge, stopAge)
                }
            }

            if (startAge == 0 && stopAge != 0) {
                ageGroup = String.format(itemView.context.getString(R.string.searchLookForStopAge), groupName, stopAge)
            }

            if (startAge != 0 && stopAge == 0) {
                ageGroup = String.format(itemView.context.getString(R.string.searchLookForStartAge), groupName, startAge)
            }

            if (startAge == 0 && stopAge == 0) {
                ageGroup = String.format(itemView.context.getString(R.string.searchLookForNoAge), groupName)
            }

            return ageGroup
        }
    }
}
