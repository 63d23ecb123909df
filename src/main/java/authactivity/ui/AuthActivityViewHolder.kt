/*
 * Holds one inflated session row, its child views and the record last bound to it, and sends
 * clicks on the whole row to the callback with that record.
 */
package authactivity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.dialog.AuthActivityFunction
import mint.dating.R
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView

class AuthActivityViewHolder(
    parent: ViewGroup,
    callback: AuthActivityFunction
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_auth_activity, parent, false)
) {
    val dateView: TaborRelativeDateTimeView = itemView.findViewById(R.id.tvAuthDate)
    val stateView: TextView = itemView.findViewById(R.id.tvState)
    val flagView: TaborFlagView = itemView.findViewById(R.id.tfvCountry)
    val ipView: TextView = itemView.findViewById(R.id.tvIp)
    val projectView: TextView = itemView.findViewById(R.id.tvProject)

    /**
     * Set in onBindViewHolder; a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: AuthActivityData

    init {
        // The listener is attached once and reads data at click time. After recycling, it reports
        // the currently bound record.
        itemView.setOnClickListener(ItemClickListener(callback, this))
    }

    /**
     * Resolves string resources through the row's own resources for the adapter's binding.
     */
    fun getString(id: Int) = itemView.resources.getString(id)
}
