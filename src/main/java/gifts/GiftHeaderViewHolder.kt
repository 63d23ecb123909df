/*
 * Holds an inflated gifts-list header row and its title view, which GiftsAdapter fills with the
 * gift count on each bind.
 */
package gifts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mint.dating.R

class GiftHeaderViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_gifts_header, parent, false)) {
    val title: TextView = itemView.findViewById(R.id.tvTitle)
}
