/*
 * Lists profiles that can receive a gift and reports a tapped profile through the constructor
 * callback. Rows are only ever appended by addData, and each holder fills a ProfileItemWidget with
 * avatar, age, gender, name, online status, country and city.
 */
package ru.dalmenix.search2.activities.store.give

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.utils.targets.ProfileItemWidgetTarget
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.widgets.ProfileItemWidget

import android.view.LayoutInflater

@StabilityInferred(parameters = 0)
class GiftRecipientsAdapter(
    private val callback: (ProfileData) -> Unit,
) : RecyclerView.Adapter<GiftRecipientsAdapter.Holder>() {

    private var items: ArrayList<ProfileData> = ArrayList()

    /**
     * Appends to the end and notifies only the new range: with 10 rows present and 5 added, the
     * insertion starts at 10 with count 5.
     */
    fun addData(items: List<ProfileData>) {
        this.items.addAll(items)
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent, callback)
    }

    @StabilityInferred(parameters = 0)
    class Holder(
        parent: ViewGroup,
        callback: (ProfileData) -> Unit,
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_recipient, parent, false)) {

        private val profileItemWidget = itemView.findViewById<ProfileItemWidget>(R.id.profileItemWidget)
        private lateinit var data: ProfileData

        /**
         * The listener is attached once per holder and reads data at tap time, so it reports
         * whichever profile was bound last.
         */
        init {
            profileItemWidget.setOnClickListener { callback(data) }
        }

        fun bind(data: ProfileData) {
            this.data = data

            val profileData = data.profileInfo
            ProfileItemWidgetTarget(profileItemWidget).load(profileData.avatar.url())

            val widget = profileItemWidget
            // Status text is hidden for every row before the other fields are set.
            widget.hideStatusText()
            widget.setAge(profileData.age)
            widget.setUser(profileData.gender, profileData.name)
            widget.setOnlineStatus(profileData.onlineStatus)
            widget.setCountry(profileData.country)
            widget.setCity(profileData.city)
        }
    }
}
