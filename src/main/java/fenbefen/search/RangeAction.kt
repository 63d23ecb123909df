/*
 * A closed set of actions: a swipe carries its direction and vote type, and the rest are
 * singletons, so a when over them can be exhaustive.
 */
package fenbefen.search

import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType

sealed interface RangeAction {
    data class Swipe(val swipeable: SwipeDirection, val voteType: SympathyVoteType) : RangeAction
    data object DragStart : RangeAction
    data object InitialLoad : RangeAction
    data object Reload : RangeAction
    data object Limit : RangeAction
}
