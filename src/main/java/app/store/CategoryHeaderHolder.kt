/*
 * Inflates the store category header row and looks up its anchor, title group, title text and
 * drop-down icon once. The adapter fills these views on bind, and HeaderClickListener reports
 * clicks through listener together with the anchor view.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.StoreCategoryFragment
import mint.dating.R

class CategoryHeaderHolder(parent: ViewGroup, callback: StoreCategoryFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_store_category_header, parent, false),
    ) {
    /**
     * The fragment is stored under the adapter's Callbacks type, so StoreCategoryFragment must
     * implement ShopCategoryAdapter.Callbacks.
     */
    val listener: ShopCategoryAdapter.Callbacks = callback
    val anchor: View = itemView.findViewById(R.id.vAnchor)
    val titleGroup: ViewGroup = itemView.findViewById(R.id.vgTitle)
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    val dropDownIcon: ImageView = itemView.findViewById(R.id.ivDropDown)
}
