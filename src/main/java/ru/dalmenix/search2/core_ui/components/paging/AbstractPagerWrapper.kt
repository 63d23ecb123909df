/*
 * Cancels any earlier watcher and collects the given update flow on the supplied scope. Each
 * emission after the first invalidates the held paging source and clears it, so a subclass must
 * assign a fresh one.
 */
package ru.dalmenix.search2.core_ui.components.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class AbstractPagerWrapper<Key : Any, Value, UpdateData>(
    private val coroutineScope: CoroutineScope
) {
    private var currentJob: Job? = null
    protected var pagingSource: AbstractPagingSource<Key, Value>? = null
    internal var doneFirstCollect = false

    protected fun changeWatcher(data: Flow<UpdateData>) {
        // Reset before the new job starts so the new flow's first value is skipped as well.
        doneFirstCollect = false
        currentJob?.cancel()
        currentJob = coroutineScope.launch {
            // Every emission after the first one invalidates the current paging source.
            data.collect {
                if (doneFirstCollect) {
                    pagingSource?.invalidate()
                    pagingSource = null
                }
                doneFirstCollect = true
            }
        }
    }
}
