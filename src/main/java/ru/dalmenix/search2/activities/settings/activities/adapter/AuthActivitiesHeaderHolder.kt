/*
 * Supplies the fixed header row for the auth activities list by inflating its layout; the holder
 * binds no data and handles no clicks.
 */
package ru.dalmenix.search2.activities.settings.activities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

/**
 * Inflating with attachToRoot false leaves adding the view to the list to the RecyclerView.
 */
class AuthActivitiesHeaderHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_auth_activities_header,
        parent,
        false
    )
)
