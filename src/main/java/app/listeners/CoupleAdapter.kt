/*
 * Shows each couple as one row with the male user on the "he" side. Rows come from the public
 * couples list, which the observers change before they notify the adapter.
 */
package app.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.data.hearts.CoupleUser

class CoupleAdapter(val callback : NewCouplesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val couples = ArrayList<CoupleData>()

    override fun getItemCount() = couples.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoupleViewHolder).apply {
            data = couples[position]

            val he : CoupleUser
            val she : CoupleUser

            // The from-user goes on his side only if male. Any other gender puts the to-user
            // there, so two female users still split across both sides.
            if (data.fromUser.gender == Gender.Male) {
                he =  data.fromUser
                she = data.toUser
            }
            else {
                he = data.toUser
                she = data.fromUser
            }

            heNameView.setUserName(he.name, he.gender)
            heAvatar.loadUrl(he.avatar.url())
            sheNameView.setUserName(she.name, she.gender)
            sheAvatar.loadUrl(she.avatar.url())

            dateView.setDateTime(data.putDate)
        }
    }

    /**
     * The Int view type is ignored, so every row gets the same holder, wired to the fragment for
     * clicks.
     */
    override fun onCreateViewHolder(data: ViewGroup, callback : Int) = CoupleViewHolder(data, this.callback)

    interface UserClickListener {
        fun onUserClick(id: Long)
    }
}
