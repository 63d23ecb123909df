/*
 * Immutable snapshot of an infinite list's scroll position pair, loading flags, end-of-data flag
 * and last error.
 */
package ru.dalmenix.search2.core_ui.components.paging

data class InfiniteListState(
    val scrollPositions: Pair<Int, Int> = Pair(0, 0),
    val wasFetching: Boolean = false,
    val endOfPaginationReached: Boolean = false,
    val isRefreshing: Boolean = false,
    val isAppending: Boolean = false,
    val error: Exception? = null
)
