/*
 * Holds one couple row. It finds the name, date and avatar views once at creation, wraps both
 * avatars for URL loading, and attaches click listeners that receive this holder and the fragment.
 * The adapter assigns data on bind, and dispatchUserClick maps a gender back to that couple's user
 * id.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.gift.PhotoImageTarget
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search2.widgets.TaborUserNameText

class CoupleViewHolder(data : ViewGroup, callback : NewCouplesFragment) : RecyclerView.ViewHolder(LayoutInflater.from(data.context).inflate(R.layout.item_couple, data, false)) {
    /**
     * Set only in onBindViewHolder, so a click before the first bind reads it uninitialized and
     * throws.
     */
    lateinit var data : CoupleData

    val heAvatar : PhotoImageTarget
    val sheAvatar : PhotoImageTarget

    val heNameView : TaborUserNameText = itemView.findViewById(R.id.tvHisName)

    val sheNameView : TaborUserNameText = itemView.findViewById(R.id.tvHerName)

    val dateView : TaborRelativeDateTimeView = itemView.findViewById(R.id.tvDate)

    init {
        val heView = itemView.findViewById<TaborImageView>(R.id.tivHe)
        val sheView = itemView.findViewById<TaborImageView>(R.id.tivShe)

        heAvatar = PhotoImageTarget(heView)
        sheAvatar = PhotoImageTarget(sheView)

        heView.setOnClickListener(MaleClickListener(this, callback))
        sheView.setOnClickListener(FemaleClickListener(this, callback))

        heNameView.setOnClickListener(MaleItemClickListener(this, callback))
        sheNameView.setOnClickListener(FemaleItemClickListener(this, callback))
    }

    /**
     * Picks the from-user when its gender matches, otherwise the to-user. Asking for Female on a
     * couple sent by a male user yields the to-user's id.
     */
    fun dispatchUserClick(callback : CoupleAdapter.UserClickListener, gender : Gender) {
        if (data.fromUser.gender == gender)
            callback.onUserClick(data.fromUser.id)
        else
            callback.onUserClick(data.toUser.id)
    }
}
