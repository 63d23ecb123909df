/*
 * Shows sign-in sessions in a RecyclerView whose items are header markers or AuthActivityData
 * records. Each position's view type comes from the class of its item, and onCreateViewHolder
 * builds the matching holder. Binding fills session rows with the date, country flag, IP, platform
 * label and state, and clicks on a row reach the callback through its holder.
 */
package authactivity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.dialog.AuthActivityFunction
import mint.dating.R
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.structures.AuthActivityData.Project

class AuthActivitiesAdapter(
    val callback: AuthActivityFunction,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter does not notify itself of changes. Any
     * element other than HeaderMarker or AuthActivityData makes getItemViewType throw.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int =
        items.size

    /**
     * Example: items = [HeaderMarker(), record] gives view type 0 at position 0 and view type 1 at
     * position 1.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is HeaderMarker -> HEADER_VIEW_TYPE
            is AuthActivityData -> ITEM_VIEW_TYPE
            else -> error("wrong item for position = $position")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Header holders get no binding; only session rows are filled.
        if (holder is AuthActivityViewHolder) {
            item as AuthActivityData
            // Stored so the row's click listener reports the record bound here.
            holder.data = item

            holder.dateView.setDate(item.authDate.toLocalDate())
            holder.flagView.setCountry(item.country)
            holder.ipView.text = item.ip
            // Project values not listed leave the text null, which empties the view.
            holder.projectView.text = when (item.project) {
                Project.ANDROID -> holder.getString(R.string.auth_activities_item_android)
                Project.IOS -> holder.getString(R.string.auth_activities_item_ios)
                Project.MOBILE -> holder.getString(R.string.auth_activities_item_mobile)
                Project.WEB -> holder.getString(R.string.auth_activities_item_web)
                else -> null
            }
            // Current is checked before active, so a record that is both shows the current label.
            holder.stateView.text = when {
                holder.data.current -> holder.getString(R.string.auth_activities_item_current)
                holder.data.active -> holder.getString(R.string.auth_activities_item_active)
                else -> holder.getString(R.string.auth_activities_item_logout)
            }
            // Only the current session uses taborGreenTextColor; active and logged-out sessions
            // share the hint colour.
            holder.stateView.setTextColor(
                if (holder.data.current) {
                    holder.itemView.context.getColor(R.color.taborGreenTextColor)
                } else {
                    holder.itemView.context.getColor(
                        R.color.tabor_settings_hint_text_color
                    )
                }
            )
        }
    }

    /**
     * Only the two values getItemViewType returns are accepted; anything else throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE -> AuthActivityViewHolder(
                parent,
                callback
            )
            HEADER_VIEW_TYPE -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_auth_activities_header,
                    parent,
                    false
                ),
            )
            else -> error("no such view type")
        }

    /**
     * Its instances mark header positions in items and carry no data.
     */
    class HeaderMarker

    companion object {
        const val ITEM_VIEW_TYPE = 1
        const val HEADER_VIEW_TYPE = 0
    }
}
