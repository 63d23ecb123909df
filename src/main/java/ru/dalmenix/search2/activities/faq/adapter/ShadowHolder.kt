/*
 * Inflates a static shadow row for the FAQ list; it has no bind step and no listeners, so every
 * instance looks the same.
 */
package ru.dalmenix.search2.activities.faq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class ShadowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_faq_shadow, parent, false)
)
