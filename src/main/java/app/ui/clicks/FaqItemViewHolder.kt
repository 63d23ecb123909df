/*
 * Inflates one FAQ row and caches its divider and title views. It attaches a single click listener
 * at creation, and that listener later reads whichever item the adapter last bound.
 */
package app.ui.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.clicks.FaqAdapter.FaqCallback
import app.ui.clicks.FaqAdapter.FaqInfoItem
import mint.dating.R

class FaqItemViewHolder(group: ViewGroup, faqCallback: FaqCallback) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(group.context).inflate(R.layout.item_faq, group, false)
    ) {

    val divider = itemView.findViewById<View>(R.id.vTopDivider)
    val titleView = itemView.findViewById<TextView>(R.id.tvTitle)

    /**
     * Set by onBindViewHolder; reading it before the first bind throws, so clicks depend on
     * binding having happened.
     */
    lateinit var data: FaqInfoItem

    init {
        itemView.setOnClickListener(FaqItemClickListener(faqCallback, this, 0))

    }
}
