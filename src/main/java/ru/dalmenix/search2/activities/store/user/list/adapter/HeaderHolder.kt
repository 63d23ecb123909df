/*
 * Inflates the gifts list header row and sets its title from a string resource filled with the
 * header data's gift count.
 */
package ru.dalmenix.search2.activities.store.user.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class HeaderHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user_gifts_header, parent, false)
    ) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

    fun bind(data: UserGiftsAdapter.HeaderData) {
        // The count is passed as text, so the resource's format argument receives a string.
        val title = itemView.resources.getString(R.string.gifts_list_title, data.giftsCount.toString())
        tvTitle.text = title
    }
}
