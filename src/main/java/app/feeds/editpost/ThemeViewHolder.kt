/*
 * Inflates the theme row. The adapter fills tvTheme with the item's title, and a tap anywhere on
 * the row calls the activity's onAddRequested. That click handler is set once, at creation, and
 * does not depend on the bound item.
 */
package app.feeds.editpost

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ThemeViewHolder(parent: ViewGroup, activity: EditPostActivity) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_edit_post_theme, parent, false)
    ) {
    val themeView: TextView = itemView.findViewById(R.id.tvTheme)

    init {
        itemView.setOnClickListener {
            activity.onAddRequested()
        }
    }
}
