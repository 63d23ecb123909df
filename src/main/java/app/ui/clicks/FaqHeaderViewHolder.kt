/*
 * Inflates the FAQ header layout and caches its title view, which the adapter fills from a header
 * item's title.
 */
package app.ui.clicks

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import mint.dating.R

class FaqHeaderViewHolder(group: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(group.context).inflate(R.layout.item_faq_header, group, false)
    ) {

    val titleView = itemView.findViewById<TextView>(R.id.tvTitle)

}
