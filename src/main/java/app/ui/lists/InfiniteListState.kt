/*
 * Holds a paged list's scroll position, loading, end-of-data and pending error flags for one
 * screen.
 */
package app.ui.lists

data class InfiniteListState(
    val scrollPositions: Pair<Int, Int> = Pair(0, 0),
    val wasFetching: Boolean = false,
    val endOfPaginationReached: Boolean = false,
    val isRefreshing: Boolean = false,
    val isAppending: Boolean = false,
    val error: Exception? = null
)
