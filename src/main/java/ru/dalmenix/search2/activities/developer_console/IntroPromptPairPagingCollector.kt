/*
 * Suspend function that takes a pair of ids and forwards the repository's paging flow for them,
 * passing the second id as a one-element list.
 */
package ru.dalmenix.search2.activities.developer_console

import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the paging data loaded for both ids of the pair, cached in [scope]. */
internal class IntroPromptPairPagingCollector(
    private val activity: DeveloperConsoleIntroMessagingTestActivity,
    private val scope: CoroutineScope,
) : suspend (FlowCollector<Any?>, Pair<Long?, Long?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        ids: Pair<Long?, Long?>,
    ) {
        val source = activity.repository
        val (firstId, secondId) = ids
        // Both ids must be set, or the !! operators throw; pairs that have passed through
        // NonNullPairFlow meet this.
        val flow = source.pagingFlowForIds(
            firstId!!,
            listOf(secondId!!),
        ).cachedIn(scope)
        collector.emitAll(flow)
    }
}
