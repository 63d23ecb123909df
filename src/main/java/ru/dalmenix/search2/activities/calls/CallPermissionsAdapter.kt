/*
 * Shows a paged list of call-permission entries, each paired with the profile it refers to. The
 * paging adapter inflates one item_call row per view holder and fills it from the item at the
 * bound position. The DiffUtil callback in the companion object lets paging updates match old rows
 * to new ones before rebinding. Positions whose item is not loaded yet are skipped when binding.
 */
package ru.dalmenix.search2.activities.calls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.ItemCallBinding
import ru.dalmenix.search2.setOnlineStatus
import ru.dalmenix.search2.activities.utils.targets.TaborImageTarget
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsListType

class CallPermissionsAdapter : PagingDataAdapter<CallPermissionWithProfileData, CallPermissionsAdapter.CallViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        // getItem gives null for a placeholder not yet loaded, so bind is skipped and a recycled
        // row keeps whatever it last showed.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        return CallViewHolder(parent)
    }

    class CallViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_call, parent, false)
    ) {
        private val binding = ItemCallBinding.bind(itemView)
        /**
         * The image target is built once per holder and reused on each rebind, so loads go through
         * the same target.
         */
        private val avatarTarget = TaborImageTarget(binding.avatarImageView)


        fun bind(callPermissionData: CallPermissionWithProfileData) {
            avatarTarget.load(callPermissionData.profileData.profileInfo.avatar.toSmall())
            binding.userNameText.setText(
                callPermissionData.profileData.profileInfo.gender,
                callPermissionData.profileData.profileInfo.name
            )
            binding.ageText.setText(callPermissionData.profileData.profileInfo.age.toString())

            binding.onlineStatusImageView.setOnlineStatus(callPermissionData.profileData.profileInfo.onlineStatus)

            binding.flagView.setCountry(callPermissionData.profileData.profileInfo.country)
            binding.cityText.setText(callPermissionData.profileData.profileInfo.city)

            // Visibility is set in both branches, so a recycled row never keeps the button state
            // of its previous entry.
            val button: View = binding.callButton
            // Calling is offered only for entries on the allow list
            button.visibility = if (callPermissionData.callPermissionData.listType == CallPermissionsListType.Allow) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<CallPermissionWithProfileData>() {
            override fun areItemsTheSame(
                oldItem: CallPermissionWithProfileData,
                newItem: CallPermissionWithProfileData
            ): Boolean {
                // Rows are matched by the permission record's id, not by profile.
                return oldItem.callPermissionData.id == newItem.callPermissionData.id
            }

            override fun areContentsTheSame(
                oldItem: CallPermissionWithProfileData,
                newItem: CallPermissionWithProfileData
            ): Boolean {
                // For rows with the same id, the profile's baseDiff result decides whether the row
                // is rebound.
                return oldItem.profileData.baseDiff(newItem.profileData)
            }
        }
    }

}
