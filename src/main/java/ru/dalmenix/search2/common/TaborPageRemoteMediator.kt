/*
 * Implements a Paging RemoteMediator that fetches numbered pages through subclass hooks and stores
 * them. load dispatches on LoadType: PREPEND fetches the page before the first loaded item's page,
 * APPEND fetches the page after the last item's page, and REFRESH fetches up to three pages around
 * the anchor item. pagesRequested persists across load calls, so a page is not fetched twice
 * between refreshes. Subclasses supply requestList and pageOf and may override clear and
 * saveToDatabase; any exception becomes MediatorResult.Error.
 */
package ru.dalmenix.search2.common

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

@OptIn(ExperimentalPagingApi::class)
abstract class TaborPageRemoteMediator<T : Any> : RemoteMediator<Int, T>() {

    // Pages already requested since the last refresh
    private val pagesRequested: MutableSet<Int> = mutableSetOf()

    /**
     * The result depends on loadType and on pagesRequested, which earlier calls filled.
     */
    override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
        return try {
            when (loadType) {
                LoadType.PREPEND -> {
                    // An empty state gives 0, so PREPEND then fetches nothing and reports the end.
                    val page = state.firstItemOrNull()?.pageOf() ?: 0
                    if (page > 0) {
                        val previousPage = page - 1
                        // A page that was already requested is not fetched again, and nothing is
                        // saved; the result says more data may exist.
                        if (!pagesRequested.contains(previousPage)) {
                            val newCatalogList = requestList(previousPage)
                            // The page is recorded only after requestList returns, so a failed
                            // request leaves it free to be tried again.
                            pagesRequested.add(page - 1)
                            saveToDatabase(newCatalogList)
                            Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${page - 1} ${newCatalogList.isEmpty()}")
                            MediatorResult.Success(endOfPaginationReached = newCatalogList.isEmpty())
                        } else {
                            Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${previousPage} false")
                            MediatorResult.Success(endOfPaginationReached = false)
                        }
                    } else {
                        // Page 0 has nothing before it, so the log prints -1 and the start is
                        // reported as reached.
                        Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${page - 1} true")
                        MediatorResult.Success(endOfPaginationReached = true)
                    }
                }
                LoadType.APPEND -> {
                    // An empty state gives 0 here as well, so the first APPEND requests page 1.
                    val page = state.lastItemOrNull()?.pageOf() ?: 0
                    val nextPage = page + 1
                    if (!pagesRequested.contains(nextPage)) {
                        val newCatalogList = requestList(nextPage)
                        pagesRequested.add(page + 1)
                        saveToDatabase(newCatalogList)
                        Log.d("TaborPageRemoteMediator", "load mediator APPEND ${page + 1} ${newCatalogList.isEmpty()}")
                        MediatorResult.Success(endOfPaginationReached = newCatalogList.isEmpty())
                    } else {
                        Log.d("TaborPageRemoteMediator", "load mediator APPEND ${nextPage} false")
                        MediatorResult.Success(endOfPaginationReached = false)
                    }
                }
                LoadType.REFRESH -> {
                    // The set is reset before any request; stored data is cleared only once the
                    // requests below have succeeded, so a failure keeps it.
                    pagesRequested.clear()
                    // Without an anchor the refresh starts at page 0; an anchor item from page 3
                    // leads to requests for pages 2, 3 and 4.
                    val page = state.anchorPosition?.let { state.closestItemToPosition(it)?.pageOf() } ?: 0
                    val beforeCatalogList: MutableList<T> = mutableListOf()
                    if (page > 0) {
                        beforeCatalogList.addAll(requestList(page - 1))
                        pagesRequested.add(page - 1)
                    }
                    val newCatalogList = requestList(page)
                    pagesRequested.add(page)
                    // An empty anchor page replaces the stored rows with the previous page alone,
                    // which is empty when page is 0.
                    if (newCatalogList.isEmpty()) {
                        clear()
                        saveToDatabase(beforeCatalogList)
                        Log.d("TaborPageRemoteMediator", "load mediator REFRESH ${page} true")
                        MediatorResult.Success(
                            endOfPaginationReached = true
                        )
                    } else {
                        // The next page is fetched to learn whether more data follows; for
                        // example, a non-empty page 0 followed by an empty page 1 saves page 0
                        // only and reports the end.
                        val afterCatalogList = requestList(page + 1)
                        pagesRequested.add(page + 1)
                        clear()
                        if (afterCatalogList.isEmpty()) {
                            val res = beforeCatalogList + newCatalogList
                            saveToDatabase(res)
                            Log.d("TaborPageRemoteMediator", "load mediator REFRESH ${page} true")
                            MediatorResult.Success(
                                endOfPaginationReached = true
                            )
                        } else {
                            // The rows are saved in page order: the previous page, then the anchor
                            // page, then the next page.
                            val res = beforeCatalogList + newCatalogList + afterCatalogList
                            saveToDatabase(res)
                            Log.d("TaborPageRemoteMediator", "load mediator REFRESH ${page} false")
                            MediatorResult.Success(
                                endOfPaginationReached = false
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Pages added to pagesRequested before the failure stay in the set until the next
            // REFRESH.
            Log.d("TaborPageRemoteMediator", "load mediator Error ${e}")
            MediatorResult.Error(e)
        }
    }

    /**
     * Returns the items of one page; an empty list is read as the end of the data in that
     * direction.
     */
    protected abstract suspend fun requestList(page: Int): List<T>

    /**
     * Called only during REFRESH, just before the fresh rows are saved. The default does nothing.
     */
    protected open suspend fun clear() {
    }

    protected open suspend fun saveToDatabase(list: List<T>) {
    }

    /**
     * Gives the page an item came from, and neighbouring pages are computed from it.
     */
    protected abstract fun T.pageOf(): Int
}
