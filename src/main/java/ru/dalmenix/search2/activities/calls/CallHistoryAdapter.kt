/*
 * Shows paged call history rows, each pairing a call record with the other person's profile.
 * PagingDataAdapter diffs pages through DiffCallback, creates a HistoryViewHolder for each row
 * view and binds only non-null items. The holder writes avatar, name, age, online status, country
 * flag, city, call time and a direction arrow into the view binding.
 */
package ru.dalmenix.search2.activities.calls

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.ItemCallHistoryBinding
import ru.dalmenix.search2.activities.utils.targets.TaborImageTarget
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.CallHistoryWithProfileData
import ru.dalmenix.search2.setOnlineStatus

class CallHistoryAdapter : PagingDataAdapter<CallHistoryWithProfileData, CallHistoryAdapter.HistoryViewHolder>(DiffCallback) {

    companion object {

        val DiffCallback = object : DiffUtil.ItemCallback<CallHistoryWithProfileData>() {

            // Rows count as the same item when their call history ids match, whatever their
            // profile data.
            override fun areItemsTheSame(oldItem: CallHistoryWithProfileData, newItem: CallHistoryWithProfileData): Boolean =
                oldItem.callHistoryData.id == newItem.callHistoryData.id

            // Contents are compared only through profileData.baseDiff; the call record's own
            // fields take no part in this check.
            override fun areContentsTheSame(oldItem: CallHistoryWithProfileData, newItem: CallHistoryWithProfileData): Boolean =
                oldItem.profileData.baseDiff(newItem.profileData)
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // getItem returns null for a placeholder not yet loaded; such a row is left unbound and
        // keeps whatever it showed before.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder = HistoryViewHolder(parent)

    class HistoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_call_history, parent, false)
    ) {
        private val binding = ItemCallHistoryBinding.bind(itemView)
        // One image target per holder, reused on every bind, so a recycled row loads its new
        // avatar into the same target.
        private val avatarTarget = TaborImageTarget(binding.avatarImageView)

        // The when covers both Direct values, In and Out, so adding another value makes this fail
        // to compile until it is mapped.
        private fun getImageResource(direct: CallHistoryData.Direct) = when (direct) {
            CallHistoryData.Direct.In -> R.drawable.ic_arrow_direction_in
            CallHistoryData.Direct.Out -> R.drawable.ic_arrow_direction_out
        }

        fun bind(historyData: CallHistoryWithProfileData) {
            avatarTarget.load(historyData.profileData.profileInfo.avatar.toSmall())
            with(binding) {
                userNameText.setText(historyData.profileData.profileInfo.gender, historyData.profileData.profileInfo.name)
                ageText.text = historyData.profileData.profileInfo.age.toString()
                onlineStatusImageView.setOnlineStatus(historyData.profileData.profileInfo.onlineStatus)
                flagView.setCountry(historyData.profileData.profileInfo.country)
                cityText.text = historyData.profileData.profileInfo.city
                dateTimeText.setDateTime(historyData.callHistoryData.dateTime)
                directionImageView.setImageResource(getImageResource(historyData.callHistoryData.direct))
            }
        }
    }
}
