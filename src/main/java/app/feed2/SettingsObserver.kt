/*
 * Type 0 forwards a Boolean to the feed page loader; other types replace the settings adapter's
 * items.
 */
package app.feed2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity

class SettingsObserver(
    private val type : Int,
    private val target : Any,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> with(target as FeedViewModel) {
                // Data must be a non-null Boolean here, or the cast throws.
                pageLoader.updateState(data as Boolean)
            }
            else -> with(target as FeedsSettingsActivity) {
                // Copied into a new list; null gives an empty one.
                adapter.items = ArrayList(data as List<Any>? ?: emptyList())
                adapter.notifyDataSetChanged()
            }
        }

    }
}
