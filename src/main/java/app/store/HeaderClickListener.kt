/*
 * Forwards a header click to the holder's listener, passing the anchor view and the header's
 * categories.
 */
package app.store

import android.view.View

class HeaderClickListener(
    private val holder: CategoryHeaderHolder,
    private val category: ShopCategoryAdapter.CategoryHeader,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The categories list is passed on as it is, so it can be null.
        holder.listener.onCategoryClick(holder.anchor, category.categories)
    }
}
