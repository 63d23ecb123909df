/*
 * Builds the store's horizontal categories strip as a nested RecyclerView with its own
 * CategoryAdapter. Taps go to StoreFragment.onCategoryClick, and the position where scrolling
 * stops goes to onCategoryScrolled. StoreAdapter fills categoryAdapter on a full bind and scrolls
 * categoryList through a ScrollPosition payload.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import app.shop.gift.StoreFragment

class CategoryRowViewHolder(
    parent: ViewGroup,
    callback: StoreFragment
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_category, parent, false)) {
    val categoryList: RecyclerView = itemView.findViewById(R.id.rvItems)
    val categoryAdapter: CategoryAdapter

    init {
        val context = itemView.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        categoryList.layoutManager = layoutManager
        categoryAdapter = CategoryAdapter { category -> callback.onCategoryClick(category) }
        categoryList.adapter = categoryAdapter
        categoryList.addOnScrollListener(CategoryScrollListener(layoutManager, callback))
    }
}
