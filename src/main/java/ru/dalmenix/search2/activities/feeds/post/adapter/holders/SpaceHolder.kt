/*
 * Shows an empty spacer item whose minimum height comes from the data's height in
 * density-independent units.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter

class SpaceHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_post_space, parent, false)
) {
    private val vgSpace: ViewGroup = itemView.findViewById(R.id.vgSpace)

    fun bind(data: PostAdapter.SpaceData) {
        // Converts to pixels by density and truncates: height 8 at density 2.625 gives 21 px.
        vgSpace.minimumHeight = (itemView.resources.displayMetrics.density * data.height).toInt()
    }
}
