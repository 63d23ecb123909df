/*
 * Holds the row that shows the user's fenbefen count. The adapter sets fenbefenText on each bind,
 * while the quick button's IndexedClickListener, built with index 1 and the fragment, is attached
 * once at creation.
 */
package app.ui.listeners3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.elvolix.FenbefenRatingFragment
import app.ui.clicks.IndexedClickListener
import mint.dating.R

class MyFenbefenViewHolder(parent: ViewGroup, callback: FenbefenRatingFragment):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fenbefen_my, parent, false)){

    val fenbefenText = itemView.findViewById<TextView>(R.id.tvYourFenbefen)

    init {
        itemView.findViewById<TextView>(R.id.tvQuickFenbefen).setOnClickListener(IndexedClickListener(1, callback))
    }
}
