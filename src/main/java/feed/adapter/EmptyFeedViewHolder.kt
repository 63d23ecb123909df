/*
 * Holder for the empty-list row; the adapter attaches its button listener.
 */
package feed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyFeedViewHolder(
	itemView: View,
) : RecyclerView.ViewHolder(itemView)
