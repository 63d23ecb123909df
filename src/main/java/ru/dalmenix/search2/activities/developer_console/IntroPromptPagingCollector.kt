/*
 * Suspend function that asks the activity's repository for the paging flow of the given id and
 * forwards every emission to the collector.
 */
package ru.dalmenix.search2.activities.developer_console

import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the paging data loaded for the given id, cached in [scope]. */
internal class IntroPromptPagingCollector(
    private val activity: DeveloperConsoleIntroMessagingTestActivity,
    private val scope: CoroutineScope,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        second: Any?,
    ) {
        // The id arrives untyped, so the cast throws unless it is a Number; cachedIn keeps loaded
        // pages alive in scope across re-collection.
        val flow = activity.repository.pagingFlow(
            (second as Number).toLong(),
        ).cachedIn(scope)
        collector.emitAll(flow)
    }
}
