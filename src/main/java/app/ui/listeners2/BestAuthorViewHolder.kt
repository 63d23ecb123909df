/*
 * Holds the views of one row in the best-authors list. It inflates item_best_author and looks up
 * its place, name, age, flag, city, rating and avatar views once, so that
 * DradeZaAdapter.onBindViewHolder only has to fill them. It also attaches a PopupClickListener of
 * kind 0 to the card root. The adapter must set data on every bind before the user can click,
 * because the listener reads it.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dradeza.DradeZaFragment
import app.shop.gift.PhotoImageTarget
import mint.dating.R
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class BestAuthorViewHolder(
    parent: ViewGroup,
    callback: DradeZaFragment
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_best_author, parent, false)
) {

    val placeText = itemView.findViewById<TextView>(R.id.tvPlace)
    /**
     * Assigned in init after the avatar view is found, so it wraps the same image view for the
     * holder's whole life, and each bind loads a new URL through it.
     */
    val avatarHolder: PhotoImageTarget
    val nameText = itemView.findViewById<TaborUserNameText>(R.id.tvName)
    val ageText = itemView.findViewById<TextView>(R.id.tvAge)
    val flagView = itemView.findViewById<TaborFlagView>(R.id.ivFlag)
    val cityText = itemView.findViewById<CityTextView>(R.id.tvCity)
    val ratingText = itemView.findViewById<TextView>(R.id.tvRating)
    /**
     * Replaced on every bind by DradeZaAdapter. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: DradeZaAdapter.AuthorItem

    init {
        val root = itemView.findViewById<CardView>(R.id.cvRoot)
        val avatar = itemView.findViewById<TaborImageView>(R.id.tivAvatar)

        // The listener reads data when the click happens, so it always opens the author that was
        // bound last. The callback must implement DradeZaAdapter.Listener or the cast in the
        // listener fails.
        root.setOnClickListener(PopupClickListener(0, callback, this))

        avatarHolder = PhotoImageTarget(avatar)
        avatar.setCornerRadius(0f)

    }
}
