/*
 * Inflates item_post_space without attaching it to the parent and exposes its vgSpace group as
 * spaceContainer.
 */
package app.views.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class SpaceViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_space,
        group,
        false
    )
) {
    val spaceContainer = itemView.findViewById<ViewGroup>(R.id.vgSpace)

}
