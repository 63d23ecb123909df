/*
 * Shows one FAQ entry as a clickable title with an optional top divider. bind stores the entry so
 * that the click listener set in init reports whichever entry the holder currently shows.
 */
package ru.dalmenix.search2.activities.faq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class FaqHolder(
    parent: ViewGroup,
    faqCallback: FaqAdapter.FaqCallback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
) {
    /**
     * Set by bind; a click that reaches the listener before the first bind would read this
     * uninitialized property and throw.
     */
    private lateinit var data: FaqAdapter.FaqAdapterData

    private val vTopDivider = itemView.findViewById<View>(R.id.vTopDivider)
    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    init {
        itemView.setOnClickListener { faqCallback.onFaqClick(data.faqInfo) }
    }

    fun bind(data: FaqAdapter.FaqAdapterData) {
        this.data = data
        tvTitle.text = data.faqInfo.title
        vTopDivider.setVisibility(if (data.withTopDivider) View.VISIBLE else View.GONE)
    }
}
