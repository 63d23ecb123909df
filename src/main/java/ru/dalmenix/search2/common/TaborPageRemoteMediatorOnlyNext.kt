/*
 * Implements a forward-only Paging RemoteMediator. PREPEND always reports the start as reached,
 * APPEND requests the page after the last item's page, and REFRESH requests the anchor item's
 * page. There is no record of requested pages and no clear step, so every APPEND or REFRESH calls
 * requestList and passes the result to saveToDatabase. An empty page ends pagination, and
 * exceptions become MediatorResult.Error.
 */
package ru.dalmenix.search2.common

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

@OptIn(ExperimentalPagingApi::class)
abstract class TaborPageRemoteMediatorOnlyNext<T : Any> : RemoteMediator<Int, T>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
        return try {
            when (loadType) {
                LoadType.PREPEND -> {
                    MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // For example, a last item from page 2 requests page 3, and an empty state
                    // requests page 1.
                    val page = (state.lastItemOrNull()?.pageOf() ?: 0) + 1
                    val list = requestList(page)
                    saveToDatabase(list)
                    MediatorResult.Success(endOfPaginationReached = list.isEmpty())
                }
                LoadType.REFRESH -> {
                    // Without an anchor this requests page 0; the saved rows are added to the
                    // stored data without clearing it first.
                    val page = state.anchorPosition?.let { state.closestItemToPosition(it)?.pageOf() } ?: 0
                    val list = requestList(page)
                    saveToDatabase(list)
                    MediatorResult.Success(endOfPaginationReached = list.isEmpty())
                }
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    protected abstract suspend fun requestList(page: Int): List<T>

    protected open suspend fun saveToDatabase(list: List<T>) {
    }

    protected abstract fun T.pageOf(): Int
}
