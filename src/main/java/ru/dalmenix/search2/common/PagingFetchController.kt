/*
 * Loads data page by page through caller-supplied suspend functions and keeps the current page,
 * end-reached and loading flags in Compose state. Construction starts a collector that runs
 * invalidateFunction for each signal on the invalidations flow. It also schedules the first page
 * load after delayMs. Each successful page fetch marks an invalidation as pending and emits a
 * signal. reset clears the state, runs resetFunction and then schedules the first load again, with
 * every coroutine running in the supplied scope.
 */
package ru.dalmenix.search2.common

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PagingFetchController<T>(
    context: CoroutineScope,
    private val loadPageFunction: suspend (page: Int) -> List<T>,
    private val invalidateFunction: suspend () -> Unit,
    private val resetFunction: suspend () -> Unit
) : CoroutineScope by context {
    private var version: Long = 0;
    private val pageSize = 25
    val enabled = true
    private val delayMs = 500L //время для примения изменений(загрузки следующей страницы)

    private val invalidationPending = mutableStateOf(false)

    private val loading = mutableStateOf(false)
    private val initialized = mutableStateOf(false)
    private val endReached = mutableStateOf(false)
    private val currentPage = mutableStateOf(0)

    private val items = mutableStateOf<List<T>>(emptyList())
    private val loadedPages = mutableSetOf<Int>()

    private val invalidations = MutableSharedFlow<Unit>()

    /**
     * The collector is launched before the initial load because a default MutableSharedFlow has no
     * replay, so signals emitted while nobody collects are lost.
     */
    init {
        launch {
            invalidations
                .collect {
                    invalidateFunction.invoke()
                    if (invalidationPending.value) {
                        invalidationPending.value = false
                    }
                    // Emission has no buffer, so emit calls made during this pause suspend until
                    // collection resumes, keeping invalidations at least delayMs apart.
                    delay(delayMs)
                }
        }
        startInitialLoading()
    }

    private fun startInitialLoading() {
        launch {
            delay(delayMs)
            // A non-zero page means loadNextPage already advanced during the delay, so the first
            // load is skipped; initialized becomes true whether or not the load succeeded.
            if (currentPage.value == 0) loadFirstPage()
            initialized.value = true
        }
    }

    private suspend fun loadFirstPage() {
        try {
            setLoading(true)
            // Page 0 is marked before the fetch and unmarked in the catch, so it stays in
            // loadedPages only after a successful fetch.
            loadedPages.add(0)
            val loadedData = loadPageFunction.invoke(0)
            // The pending flag lets invalidate() emit even though initialized is still false
            // during the first load.
            invalidationPending.value = true
            invalidate()
            if (loadedData.isNotEmpty()) {
                currentPage.value = 1
            } else {
                endReached.value = true
            }

        } catch (e: Exception) {
            loadedPages.remove(0)
            e.printStackTrace()
        } finally {
            setLoading(false)
        }
    }

    /**
     * Example: after pages 0 and 1 load, currentPage is 2, and an empty result for page 2 sets
     * endReached, blocking further calls until reset; an exception leaves currentPage unchanged,
     * so the next call retries the same page.
     */
    suspend fun loadNextPage() {
        if (isLoading()) return
        if (endReached.value) return
        setLoading(true)
        try {
            val loadedData = loadPageFunction.invoke(currentPage.value)
            invalidationPending.value = true
            invalidate()
            loadedPages.add(currentPage.value)

            if (loadedData.isNotEmpty()) {
                currentPage.value = currentPage.value + 1
            } else {
                endReached.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            setLoading(false)
        }
    }

    private fun isLoading(): Boolean {
        return loading.value
    }

    fun invalidate() {
        // Until the first load is done, emits only after a load flagged pending; reset clears the
        // flag and the first load's mark.
        if (!invalidationPending.value && !initialized.value) return
        launch {
            invalidations.emit(Unit)
        }
    }

    /**
     * State is cleared synchronously, while resetFunction and the delayed first load run later in
     * a coroutine.
     */
    fun reset() {
       invalidationPending.value = false
        setLoading(false)
        initialized.value = false
        endReached.value = false
        currentPage.value = 0
        setItems(emptyList())
        loadedPages.clear()
        version = 0
        launch {
            resetFunction.invoke()
            startInitialLoading()
        }

    }

    private fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    private fun setItems(items: List<T>) {
        this.items.value = items
    }

}
