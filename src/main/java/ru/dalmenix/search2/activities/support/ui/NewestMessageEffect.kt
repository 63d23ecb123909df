/*
 * Collects itemsFlow with one NewestMessageCollector for as long as the calling coroutine runs.
 * The newestId ref is shared with that collector, so the last seen id carries across emissions.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import ru.dalmenix.search2.activities.support.paging.TicketMessageItem

import kotlin.jvm.internal.Ref

internal class NewestMessageEffect(
    private val itemsFlow: Flow<List<TicketMessageItem>>,
    private val listData: State<List<TicketMessageItem>>,
    private val newestId: Ref.ObjectRef<Int>,
    private val lazyListState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        itemsFlow.collect(NewestMessageCollector(listData, newestId, lazyListState))
    }
}
