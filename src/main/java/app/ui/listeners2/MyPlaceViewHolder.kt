/*
 * Holds the two text views of the user's own place row from item_my_author_place. DradeZaAdapter
 * fills them with spans that color the place number and the points figure.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class MyPlaceViewHolder(
    parent: ViewGroup
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_my_author_place, parent, false)
) {
    val yourPlaceText = itemView.findViewById<TextView>(R.id.tvYourPlace)
    val upToTopNotEnoughText = itemView.findViewById<TextView>(R.id.tvUpToTopNotEnough)
}
