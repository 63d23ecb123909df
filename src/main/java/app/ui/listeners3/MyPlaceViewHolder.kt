package app.ui.listeners3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.elvolix.FenbefenRatingFragment
import mint.dating.R

/**
 * The quick-fenbefen button gets its listener once, at creation. Binding only sets the texts, so
 * recycled rows keep the same listener.
 */
class MyPlaceViewHolder(parent: ViewGroup, callback: FenbefenRatingFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_fenbefen_my_place, parent, false)
    ) {
    val placeText = itemView.findViewById<TextView>(R.id.tvYourPlace)
    val notEnoughText = itemView.findViewById<TextView>(R.id.tvNotEnough)

    init {
        itemView.findViewById<TextView>(R.id.tvQuickFenbefen)
            .setOnClickListener(ButtonClickListener(callback))
    }
}
