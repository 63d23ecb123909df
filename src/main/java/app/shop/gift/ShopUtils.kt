/*
 * Formats a timestamp as a relative label and shows pop-ups for the shop: a postcard category menu
 * that reports the chosen entry through a callback, and Snackbars for errors and a starting refill
 * hint. The class keeps no state, so its methods can be called in any order.
 */
package app.shop.gift

import android.content.Context
import com.google.android.material.snackbar.Snackbar
import ru.dalmenix.search2.client.api.TaborError
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import mint.dating.R
import org.joda.time.DateTime
import androidx.appcompat.widget.PopupMenu
import ru.dalmenix.search2.data.shop.ShopCategoryData

/**
 * Date labels and the postcard category menu of the shop screens.
 */
class ShopUtils {
    /**
     * Compares calendar days in the default time zone. Today fills the today template with H:mm,
     * and the day before fills the yesterday template. Another date in this year gives day and
     * month names plus the time, and any other year gives d MMMM yyyy with no time. Example: 21:07
     * yesterday fills dateTimeYesterday with 21:07. A date after today is never today or
     * yesterday, so it falls through to the year checks.
     */
    fun formatDateTime(res: Resources, dateTime: DateTime): String {
        val now = DateTime.now()

        if (dateTime.withTimeAtStartOfDay() == now.withTimeAtStartOfDay()) {
            return String.format(res.getString(R.string.dateTimeToday), dateTime.toString("H:mm"))
        }

        // Yesterday matches when the date's start of day, moved forward one day, equals today's
        // start of day.
        if (dateTime.withTimeAtStartOfDay().plusDays(1) == now.withTimeAtStartOfDay()) {
            return String.format(res.getString(R.string.dateTimeYesterday), dateTime.toString("H:mm"))
        }

        if (dateTime.year().get() == DateTime.now().year().get()) {
            return String.format(res.getString(R.string.dateTimeDateAndTime), dateTime.toString("d MMMM"), dateTime.toString("H:mm"))
        }

        return dateTime.toString("d MMMM yyyy")
    }

    fun showPostcardsMenu(context: Context,
                          anchorView: View,
                          postcards: List<ShopCategoryData>,
                          click: (ShopCategoryData) -> Unit
    ) {
        val menu = PopupMenu(context, anchorView, Gravity.LEFT)
        postcards.forEach {
            // The subcategories label is cut out of each title and the count is added, so an entry
            // with count 12 reads as the trimmed title followed by " (12)".
            val title = "${it.title.replace(context.getString(R.string.store_postcards_subcategories), "")} (${it.count})"
            // categoryId becomes the menu item id, which is how the click handler finds the entry
            // again.
            menu.menu.add(0, it.categoryId, 0, title)
        }
        // Returns true only when an entry with the clicked id exists and click has run on it. With
        // duplicate ids, the first entry wins.
        menu.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener postcards
                .firstOrNull { it.categoryId == item.itemId }
                ?.let(click)
                ?.let { true }
                ?: false
        }
        menu.show()
    }

    /** Shows the error's text under view; an error without one shows nothing. */
    fun showErrors(context: Context, view: View, error: TaborError?) {
        val text = error?.firstErrorText
        if (text.isNullOrEmpty()) return
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }

    /** The store's hint: a refill of the balance brings the given number of coins to start with. */
    fun showStartFundsRefill(context: Context, view: View, coins: Int) {
        Snackbar.make(view, context.getString(R.string.store_start_funds_refill, coins), Snackbar.LENGTH_LONG).show()
    }
}
