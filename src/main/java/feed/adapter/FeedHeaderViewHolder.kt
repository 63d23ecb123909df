/*
 * Holder for the header row, which the adapter inflates but never binds.
 */
package feed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FeedHeaderViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
