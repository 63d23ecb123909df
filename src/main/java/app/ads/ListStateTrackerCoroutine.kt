package app.ads

/**
 * Reports the index of the first visible list item and asks the fragment
 * for more data once the last visible item is within 10 items of the end.
 */
internal class ListStateTrackerCoroutine(
    private val viewModelHolder: NativeAdsListFragment,
    private val onIndexChanged: ((Int) -> Unit)?
) {

    /**
     * When no items are visible, nothing is reported and no page is requested.
     */
    suspend fun invokeSuspend() {
        val first = viewModelHolder.listState.j().j().firstOrNull()
        if (first != null) {
            val index = first.index
            onIndexChanged?.invoke(index)
        }
        val last = viewModelHolder.listState.j().j().lastOrNull()
        if (last != null) {
            // Requests the next page near the end: with f() at 50, a last visible index of 40 or
            // more triggers it.
            if (last.index >= viewModelHolder.listState.j().f() - 10) {
                viewModelHolder.loadNextPage()
            }
        }
    }
}
