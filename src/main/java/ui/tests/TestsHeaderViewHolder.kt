/*
 * Header row of the user tests list; UserTestsAdapter fills its title with the passed test count
 * when binding.
 */
package ui.tests

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class TestsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user_tests_header, parent, false)
) {
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
}
