/*
 * Pairs two LogRepository holders, one for items and one for a filter; reset updates items to
 * TextItems.DEFAULT and leaves filter alone.
 */
package app.state2

import app.text3.LogRepository
import app.text4.TextItem
import app.text4.TextItems

internal class ItemFilterState {

    val items = LogRepository<TextItem>(null)

    val filter = LogRepository<(TextItem) -> Boolean>(null)

    fun reset() {
        items.update(TextItems.DEFAULT)
    }
}
