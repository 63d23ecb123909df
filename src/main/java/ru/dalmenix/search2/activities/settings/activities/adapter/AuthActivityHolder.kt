/*
 * Shows one authorization entry as a list row and reports clicks on it. bind stores the item and
 * then sets the date, country flag, IP and project label. It ends with bindState, which picks the
 * state label and its color. The click listener is set once in init and reads the stored item only
 * when the row is tapped, so a recycled holder always reports the item it was bound to last.
 */
package ru.dalmenix.search2.activities.settings.activities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
class AuthActivityHolder(
    parent: ViewGroup,
    callback: (AuthActivityData) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_auth_activity,
        parent,
        false
    )
) {
    private val tvAuthDate: TaborRelativeDateTimeView = itemView.findViewById(
        R.id.tvAuthDate
    )
    private val tvState: TextView = itemView.findViewById(
        R.id.tvState
    )
    private val tfvCountry: TaborFlagView = itemView.findViewById(
        R.id.tfvCountry
    )
    private val tvIp: TextView = itemView.findViewById(
        R.id.tvIp
    )
    private val tvProject: TextView = itemView.findViewById(
        R.id.tvProject
    )

    /**
     * Set by bind. A tap before the first bind would throw, because the property is still
     * uninitialized.
     */
    private lateinit var data: AuthActivityData

    init {
        // The listener is attached once per holder, not on every bind, so rebinding never stacks
        // extra listeners.
        itemView.setOnClickListener {
            callback(data)
        }
    }

    private fun bindState() {
        // current is checked before active. An item with both flags, such as current=true and
        // active=true, shows the "current" label. Only an item with neither flag shows the logout
        // label.
        val text = when {
            data.current -> getString(R.string.auth_activities_item_current)
            data.active -> getString(R.string.auth_activities_item_active)
            else -> getString(R.string.auth_activities_item_logout)
        }
        tvState.text = text
        // Only the current session gets the green color. Active and logged-out entries share the
        // hint color, and both branches always set a color, so a recycled row never keeps an old
        // one.
        tvState.setTextColor(
            if (data.current) {
                ContextCompat.getColor(
                    itemView.context,
                    R.color.taborGreenTextColor,
                )
            } else {
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tabor_settings_hint_text_color,
                )
            }
        )
    }

    private fun getString(@StringRes id: Int): String = itemView.resources.getString(id)

    fun bind(data: AuthActivityData) {
        this.data = data
        // Only the date part of authDate is passed, so the time of day is not given to the view.
        tvAuthDate.setDate(
            data.authDate.toLocalDate()
        )

        tfvCountry.setCountry(data.country)

        tvIp.text = data.ip
        tvProject.text = when (data.project) {
            AuthActivityData.Project.ANDROID -> getString(R.string.auth_activities_item_android)
            AuthActivityData.Project.IOS -> getString(R.string.auth_activities_item_ios)
            AuthActivityData.Project.WEB -> getString(R.string.auth_activities_item_web)
            AuthActivityData.Project.MOBILE -> getString(R.string.auth_activities_item_mobile)
            // Any other project (APP) or none clears the text, so a recycled row does not keep the
            // previous item's project.
            AuthActivityData.Project.APP, null -> null
        }

        // This runs last because bindState reads the data field that was assigned at the start of
        // bind.
        bindState()
    }
}
