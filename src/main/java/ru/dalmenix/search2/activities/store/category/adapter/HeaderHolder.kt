/*
 * Binds one category header row in a store list: the title text and, when the header carries
 * subcategories, a dropdown icon plus a click target that hands those subcategories to the
 * adapter's callback.
 */
package ru.dalmenix.search2.activities.store.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

@StabilityInferred(parameters = 0)
class HeaderHolder(
    parent: ViewGroup,
    private val callback: StoreCategoryAdapter.Callback,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_category_header, parent, false)) {

    private var data: StoreCategoryAdapter.HeaderData? = null
    private val vAnchor: View = itemView.findViewById(R.id.vAnchor)
    private val vgTitle: ViewGroup = itemView.findViewById(R.id.vgTitle)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val ivDropDown: ImageView = itemView.findViewById(R.id.ivDropDown)

    fun bind(data: StoreCategoryAdapter.HeaderData) {
        this.data = data
        // Prefers the literal title and falls back to the string resource; if both are null the
        // text is cleared.
        tvTitle.text = data.title ?: data.titleRes?.let { itemView.resources.getString(it) }
        // With subcategories, tapping the title group opens a picker anchored at vAnchor; without
        // them the icon is set to GONE so it takes no space.
        if (data.subCategories != null) {
            vgTitle.setOnClickListener {
                callback.onSelectSubCategoryClick(vAnchor, data.subCategories)
            }
            ivDropDown.isVisible = true
        } else {
            ivDropDown.isGone = true
        }
    }
}
