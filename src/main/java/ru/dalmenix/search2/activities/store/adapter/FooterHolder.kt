/*
 * Holder that only inflates the store footer layout; it binds no data and handles no clicks.
 */
package ru.dalmenix.search2.activities.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class FooterHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_store_footer,
        parent,
        false
    )
)
