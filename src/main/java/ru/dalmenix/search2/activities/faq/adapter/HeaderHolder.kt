/*
 * Inflates the FAQ section header and, on each bind, copies HeaderData.title into its only text
 * view.
 */
package ru.dalmenix.search2.activities.faq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class HeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_faq_header, parent, false)
) {
    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    fun bind(data: FaqAdapter.HeaderData) {
        tvTitle.text = data.title
    }
}
