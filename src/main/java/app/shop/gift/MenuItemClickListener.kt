/*
 * Finds the category whose categoryId equals the tapped item's id and passes it to onClick; no
 * match throws on the non-null assertion.
 */
package app.shop.gift

import android.view.MenuItem
import p.s0_2
import ru.dalmenix.search2.data.shop.ShopCategoryData

class MenuItemClickListener(private val categories: List<ShopCategoryData>, private val onClick: (ShopCategoryData) -> Unit) : s0_2.c_2 {
    override fun onMenuItemClick(item: MenuItem) {
        val category = categories.firstOrNull { it.categoryId == item.itemId }
        onClick(category!!)
    }

}
