/*
 * Inflates the create-post header row, looks up its description TextView once for the adapter to
 * fill on each bind, and sends tvWhy clicks to a ButtonClickListener built on the callback.
 */
package app.createpost.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class HeaderViewHolder(
    parent: ViewGroup,
    callback: CreatePostAdapter.CreatePostCallback
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_create_post_header, parent, false)
) {
    val description = itemView.findViewById<TextView>(R.id.tvDescription)
    init {
        itemView.findViewById<TextView>(R.id.tvWhy).setOnClickListener(ButtonClickListener(callback))
    }
}
