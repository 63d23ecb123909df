/*
 * Passes the section's anchor view and the category list captured at bind time to
 * onCategoryMoreClick.
 */
package app.clicks

import android.view.View
import ru.dalmenix.search2.data.shop.ShopCategoryData

class ShowAllClickListener(
    private val holder: SectionViewHolder, private val categories: List<ShopCategoryData>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.callbacks.onCategoryMoreClick(holder.anchorView, categories)
    }
}
