/*
 * Supplies AdsRecyclerAdapter with everything needed to diff, create and bind dialog rows. Items
 * arrive as Any? and are accepted only when they are DialogData. Rows are matched by profile id
 * and rebound only when the online status or the message count changes. ViewHolder does the
 * rendering in the setter of its dialog property, and onBindViewHolder sets that property and
 * rewires the click handlers with the row's current data.
 */
package ru.dalmenix.search2.activities.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import mint.dating.R

import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborCounterView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborUserNameText
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.activities.utils.targets.TaborImageTarget
import ru.dalmenix.search2.setOnlineStatus
import ru.dalmenix.structures.DialogData
import ru.dalmenix.structures.enums.Gender

class DialogItemAdapterCallback : AdsRecyclerAdapter.ItemAdapterCallback() {
    /**
     * Either callback may be null; a null long-click callback makes the long click report false,
     * so the click is not consumed.
     */
    var itemClickCallback : ((data: DialogData) -> Unit)? = null
    var itemLongClickCallback : ((data: DialogData) -> Boolean)? = null

    override fun areItemsTheSame(
        oldPosition: Int,
        newPosition: Int,
        oldData: Any?,
        newData: Any?
    ): Boolean {
        // Any item that is not DialogData, such as an ad entry, never counts as the same as
        // another item.
        if(oldData !is DialogData)
            return false

        if(newData !is DialogData)
            return false

        return oldData.profileData.id == newData.profileData.id
    }

    override fun areContentsTheSame(
        oldPosition: Int,
        newPosition: Int,
        oldData: Any?,
        newData: Any?
    ): Boolean {
        if(oldData !is DialogData)
            return false

        if(newData !is DialogData)
            return false


        // Changes to other fields, such as the name, avatar or city, do not count as a content
        // change, so a row showing such an item is not rebound by the diff.
        return oldData.profileData.profileInfo.onlineStatus == newData.profileData.profileInfo.onlineStatus &&
                oldData.messagesCount == newData.messagesCount &&
                oldData.profileData.id == newData.profileData.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemViewType(position: Int, data: Any?): Int {
        // There is only a single row type, so every item uses the same ViewHolder layout.
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        (viewHolder as ViewHolder).dialog = data as DialogData

        // Listeners are replaced on every bind, so a recycled view always calls back with the data
        // it currently shows.
        viewHolder.itemView.setOnClickListener {
            itemClickCallback?.invoke(data)
        }

        viewHolder.itemView.setOnLongClickListener {
            itemLongClickCallback?.invoke(data) ?: false
        }
    }

    /**
     * The parent's context is used for inflation, and attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    class ViewHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_dialog, parent, false)) {
        private val profileImage: TaborImageView = itemView.findViewById(R.id.profileImage)
        /**
         * The image target is created once per holder and reused for each avatar load when the
         * holder is recycled.
         */
        private val profileImageTarget: TaborImageTarget = TaborImageTarget(profileImage)
        private val userNameText: TaborUserNameText = itemView.findViewById(R.id.userNameText)
        private val ageText: TextView = itemView.findViewById(R.id.ageText)
        private val onlineIcon: ImageView = itemView.findViewById(R.id.onlineIcon)
        private val flagIcon: TaborFlagView = itemView.findViewById(R.id.flagIcon)
        private val cityName: CityTextView = itemView.findViewById(R.id.cityName)
        private val messagesCounterLayout: LinearLayout = itemView.findViewById(R.id.messagesCounterLayout)
        private val messagesCounterText: TaborCounterView = itemView.findViewById(R.id.messagesCounterText)

        /**
         * Assigning this property renders the whole row; the getter just returns the last assigned
         * value.
         */
        var dialog = DialogData()
            set(value) {
                field = value

                profileImageTarget.load(value.profileData.profileInfo.avatar.toSmall())

                // Unread messages tint the row by gender, and a zero count uses the plain list
                // background; for any other gender with messages, no background is set here, so
                // the row keeps whatever background it had from a previous bind.
                if(dialog.messagesCount == 0) {
                    itemView.setBackgroundResource(R.color.tabor_item_list_background)
                } else if (dialog.profileData.profileInfo.gender == Gender.Male) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.tabor_item_list_male_background))
                } else if (dialog.profileData.profileInfo.gender == Gender.Female) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.tabor_item_list_female_background))
                }

                userNameText.setText(dialog.profileData.profileInfo.gender, dialog.profileData.profileInfo.name)
                ageText.text = dialog.profileData.profileInfo.age.toString()
                onlineIcon.setOnlineStatus(dialog.profileData.profileInfo.onlineStatus)
                flagIcon.setCountry(dialog.profileData.profileInfo.country)
                cityName.setCityName(dialog.profileData.profileInfo.city)

                // The counter block is hidden for zero messages, but setCount below still receives
                // the value.
                messagesCounterLayout.visibility = if(dialog.messagesCount == 0) View.GONE else View.VISIBLE

                messagesCounterText.setCount(dialog.messagesCount)
            }
    }
}
