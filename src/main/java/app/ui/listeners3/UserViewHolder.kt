/*
 * Holds one ranked user row; the adapter fills its views on each bind and stores the bound
 * UserItem in userItem. The listener and the avatar target are created once here, so rebinding a
 * recycled row only changes texts, images and the stored item.
 */
package app.ui.listeners3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.elvolix.FenbefenRatingFragment
import app.shop.gift.PhotoImageTarget
import app.ui.clicks.FaqItemClickListener
import mint.dating.R
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class UserViewHolder(parent: ViewGroup, callback: FenbefenRatingFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                if(parent.context.resources.configuration.fontScale > 1.1f) R.layout.item_fenbefen_rating_user_large else R.layout.item_fenbefen_rating_user,
                parent,
                false
            )
    ) {
    /**
     * Set only in onBindViewHolder; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userItem: FenbefenRatingAdapter.UserItem
    val placeText = itemView.findViewById<TextView>(R.id.tvPlace)
    val nameText = itemView.findViewById<TaborUserNameText>(R.id.tvName)
    val ageText = itemView.findViewById<TextView>(R.id.tvAge)
    val flagView = itemView.findViewById<TaborFlagView>(R.id.ivFlag)
    val cityView = itemView.findViewById<CityTextView>(R.id.tvCity)
    val ratingText = itemView.findViewById<TextView>(R.id.tvRating)
    val avatarImage: PhotoImageTarget

    init {
        val avatarView = itemView.findViewById<TaborImageView>(R.id.tivAvatar)
        avatarImage = PhotoImageTarget(avatarView)

        // The listener gets the holder itself rather than an item, so it stays valid as the row is
        // rebound.
        itemView.findViewById<CardView>(R.id.cvRoot)
            .setOnClickListener(FaqItemClickListener(callback, this, 1))

        avatarView.setCornerRadius(0f)
    }
}
