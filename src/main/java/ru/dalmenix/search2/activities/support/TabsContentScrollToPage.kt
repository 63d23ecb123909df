/*
 * Coroutine body that animates the fragment's pager to the stored index, and does nothing while
 * pagerState is null.
 */
package ru.dalmenix.search2.activities.support

import kotlinx.coroutines.CoroutineScope

private class TabsContentScrollToPage(private val fragment: SupportFragment, private val index: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        fragment.pagerState?.animateScrollToPage(index)
    }
}
