/*
 * Holds the views of the user's own rating row from item_my_author_rating. DradeZaAdapter colors
 * the rating by its sign, sets the caption for the active period, and hides bottomSpace when the
 * item is marked hidden.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class MyRatingViewHolder(
    parent: ViewGroup
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_author_rating, parent, false)) {

    val yourRatingText = itemView.findViewById<TextView>(R.id.tvYourRating)
    val ratingText = itemView.findViewById<TextView>(R.id.tvRating)
    val bottomSpace = itemView.findViewById<View>(R.id.vBottomExtraSpace)
}
