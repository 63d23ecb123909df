/*
 * Formats gift timestamps relative to the current moment and builds a popup menu of postcard
 * categories. formatGiftDate takes the first case that matches, in the order today, yesterday,
 * this year, then older. showSelectPostcardsPopup adds one menu item per category, keyed by its
 * categoryId, and maps a clicked item back to its category through that same id.
 */
package ru.dalmenix.search2.activities.store

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import org.joda.time.DateTime
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.shop.ShopCategoryData

class StoreHelper {
    fun formatGiftDate(resources: Resources, dateTime: DateTime): String {
        val nowDateTime = DateTime.now()
        return when {
            dateTime.withTimeAtStartOfDay() == nowDateTime.withTimeAtStartOfDay() -> {
                resources.getString(R.string.dateTimeToday).format(dateTime.toString("H:mm"))
            }

            // This is "yesterday" when the value's start of day plus one day equals today's start
            // of day. A time of 23:50 on the previous day matches, while one from two days back
            // falls through to the year check.
            dateTime.withTimeAtStartOfDay().plusDays(1) == nowDateTime.withTimeAtStartOfDay() -> {
                resources.getString(R.string.dateTimeYesterday).format(dateTime.toString("H:mm"))
            }

            dateTime.year().get() == DateTime.now().year().get() -> {
                resources.getString(R.string.dateTimeDateAndTime).format(
                    dateTime.toString("d MMMM"), dateTime.toString("H:mm")
                )
            }

            else -> dateTime.toString("d MMMM yyyy")
        }
    }

    fun showSelectPostcardsPopup(
        context: Context,
        anchorView: View,
        postcards: List<ShopCategoryData>,
        onMenuItemClickListener: (ShopCategoryData) -> Unit,
    ) {
        val popup = PopupMenu(
            /* context = */ context,
            /* anchor = */ anchorView,
            /* gravity = */ Gravity.LEFT
        )

        postcards.forEach { item ->
            popup.menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ item.categoryId,
                /* order = */ Menu.NONE,
                /* title = */ item.title.replace(context.getString(R.string.store_postcards_subcategories), "") +
                    " (" + item.count + ")"
            )
        }

        popup.setOnMenuItemClickListener { menuItem ->
            val item = postcards.firstOrNull { it.categoryId == menuItem.itemId }!!
            onMenuItemClickListener(item)
            // Returning true marks the click as handled.
            true
        }

        popup.show()
    }
}
