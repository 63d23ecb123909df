/*
 * Forwards a tap to the callback with the holder's category, read at click time so a recycled
 * holder reports its latest binding.
 */
package app.clicks

import android.view.View
import ru.dalmenix.search2.data.shop.ShopCategoryData

class CategoryClickListener(
    private val callback: (category: ShopCategoryData) -> Unit,
    private val holder: CategoryAdapter.CategoryViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(holder.category)
    }
}
