/*
 * Inputs to the search handler: first load, reload, limit reached, drag start, and a swipe with
 * its item and like flag.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.Swipeable

sealed interface FenbefenSearchEvent {

    data object InitialLoad : FenbefenSearchEvent

    data object Reload : FenbefenSearchEvent

    data object Limit : FenbefenSearchEvent

    data object DragStart : FenbefenSearchEvent

    data class Swipe(val swipeable: Swipeable, val isLike: Boolean) : FenbefenSearchEvent
}
