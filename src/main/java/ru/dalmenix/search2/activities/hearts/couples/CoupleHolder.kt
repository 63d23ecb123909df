/*
 * Shows one couple as a RecyclerView row with two names, two avatars and a date, and reports taps
 * on either person to the adapter callback as a user id. The click listeners are set once when the
 * holder is built, and bind fills in the row and stores the couple that those listeners read, so
 * bind must run before any tap is handled.
 */
package ru.dalmenix.search2.activities.hearts.couples

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.data.hearts.CoupleUser
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search2.widgets.TaborUserNameText

@StabilityInferred(parameters = 0)
class CoupleHolder(parent: ViewGroup, callback: NewCouplesAdapter.Callback) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_couple, parent, false)
) {
    /**
     * Replaced on every bind, so a tap always resolves against the couple currently shown in this
     * row.
     */
    private lateinit var data: CoupleData

    private val tvDate = itemView.findViewById<TaborRelativeDateTimeView>(R.id.tvDate)
    private val tvHisName = itemView.findViewById<TaborUserNameText>(R.id.tvHisName)
    private val tvHerName = itemView.findViewById<TaborUserNameText>(R.id.tvHerName)
    private val tivHe = itemView.findViewById<TaborImageView>(R.id.tivHe)
    private val tivShe = itemView.findViewById<TaborImageView>(R.id.tivShe)
    /**
     * Built once per holder and reused on each bind, so every avatar load goes through the same
     * target for its view.
     */
    private val imageTargetHe = PlaceholderImageTarget(tivHe)
    private val imageTargetShe = PlaceholderImageTarget(tivShe)

    init {
        tivHe.setOnClickListener { onUserClicked(callback, Gender.Male) }
        tivShe.setOnClickListener { onUserClicked(callback, Gender.Female) }
        tvHisName.setOnClickListener { onUserClicked(callback, Gender.Male) }
        tvHerName.setOnClickListener { onUserClicked(callback, Gender.Female) }
    }

    /**
     * Turns the tapped side's gender back into a user. If fromUser is female, tapping the "she"
     * side returns fromUser.id and tapping the "he" side returns toUser.id.
     */
    private fun onUserClicked(callback: NewCouplesAdapter.Callback, gender: Gender) {
        if (data.fromUser.gender == gender) {
            callback.onUserClick(data.fromUser.id)
        } else {
            callback.onUserClick(data.toUser.id)
        }
    }

    fun bind(data: CoupleData) {
        this.data = data
        // The male user is always shown on the "his" side
        val fromUser: CoupleUser = if (data.fromUser.gender == Gender.Male) data.fromUser else data.toUser
        // Here fromUser and toUser mean the "his" and "her" sides, not the couple's own fromUser
        // and toUser.
        val toUser: CoupleUser = if (data.fromUser.gender == Gender.Male) data.toUser else data.fromUser
        tvHisName.setUserName(fromUser.name, fromUser.gender)
        imageTargetHe.loadUrl(fromUser.avatar.url())
        tvHerName.setUserName(toUser.name, toUser.gender)
        imageTargetShe.loadUrl(toUser.avatar.url())
        tvDate.setDateTime(data.putDate)
    }
}
