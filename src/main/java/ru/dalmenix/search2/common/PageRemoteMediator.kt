/*
 * Runs a Paging RemoteMediator over integer page keys: subclasses fetch one page by key and map
 * each item back to the key of its page. load finds the page of the anchor, first or last loaded
 * item in PagingState, fetches neighbouring pages and passes the items to onPagesLoaded. It
 * reports the end of pagination when a fetch returns an empty list. loadedPageKeys persists across
 * calls: REFRESH clears it, and PREPEND and APPEND skip pages already in it. Any exception becomes
 * MediatorResult.Error.
 */
package ru.dalmenix.search2.common

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

@OptIn(ExperimentalPagingApi::class)
abstract class PageRemoteMediator<T : Any> : RemoteMediator<Int, T>() {
    /**
     * Holds the page keys fetched since the last REFRESH; a PREPEND or APPEND whose target key is
     * here returns Success(false) without fetching.
     */
    private val loadedPageKeys = mutableSetOf<Int>()

    protected abstract suspend fun fetchPage(page: Int): List<T>

    /**
     * Must return the page key the item was fetched under, since every load type derives its
     * target page from this.
     */
    protected abstract fun keyOf(item: T): Int

    /**
     * During REFRESH this runs after the fetches succeed and just before onPagesLoaded.
     */
    protected open suspend fun prepareRefresh() {}

    /**
     * On REFRESH the items arrive as one list in page order, previous page first.
     */
    protected open suspend fun onPagesLoaded(pages: List<T>) {
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, T>
    ): MediatorResult {
        return try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // Clearing first lets pages already loaded before be fetched again around the
                    // new anchor.
                    loadedPageKeys.clear()
                    val result = mutableListOf<T>()
                    // The anchor page is keyOf of the item at state.anchorPosition, or 0 if either is
                    // null. For example, key 5 fetches pages 4, 5 and 6.
                    val key = state.anchorPosition?.let { state.closestItemToPosition(it) }?.let { keyOf(it) } ?: 0
                    // Also load the page preceding the anchor page
                    if (key > 0) {
                        val prev = fetchPage(key - 1)
                        result.addAll(prev)
                        loadedPageKeys.add(key - 1)
                    }
                    val cur = fetchPage(key)
                    loadedPageKeys.add(key)
                    // An empty anchor page ends pagination: page key+1 is never fetched and only
                    // the previous page, if any, is delivered.
                    if (cur.isEmpty()) {
                        prepareRefresh()
                        onPagesLoaded(result)
                        Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key true")
                        return MediatorResult.Success(true)
                    }

                    val next = fetchPage(key + 1)
                    loadedPageKeys.add(key + 1)
                    prepareRefresh()
                    // With an empty next page, the anchor page is the last one.
                    if (next.isEmpty()) {
                        onPagesLoaded(result + cur)
                        Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key true")
                        return MediatorResult.Success(true)
                    }
                    onPagesLoaded(result + cur + next)
                    Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key false")
                    return MediatorResult.Success(false)
                }

                LoadType.PREPEND -> {
                    // With no loaded items the key falls back to 0, so nothing is fetched and the
                    // start is reported as reached.
                    val key = state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.first()
                        ?.let { keyOf(it) } ?: 0
                    if (key > 0) {
                        if (!loadedPageKeys.contains(key - 1)) {
                            val response = fetchPage(key - 1)
                            loadedPageKeys.add(key - 1)
                            onPagesLoaded(response)
                            Log.d(
                                "TaborPageRemoteMediator",
                                "load mediator PREPEND ${key - 1} ${response.isEmpty()}"
                            )
                            return MediatorResult.Success(response.isEmpty())
                        }
                        // The page was already fetched, so the start is kept open without another
                        // request.
                        Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${key - 1} false")
                        return MediatorResult.Success(false)
                    }
                    Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${key - 1} true")
                    return MediatorResult.Success(true)
                }

                LoadType.APPEND -> {
                    // For example, a last item with key 3 requests page 4; with no items, page 1
                    // is requested.
                    val key = state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.last()
                        ?.let { keyOf(it) } ?: 0
                    if (!loadedPageKeys.contains(key + 1)) {
                        val response = fetchPage(key + 1)
                        loadedPageKeys.add(key + 1)
                        onPagesLoaded(response)
                        Log.d(
                            "TaborPageRemoteMediator",
                            "load mediator APPEND ${key + 1} ${response.isEmpty()}"
                        )
                        return MediatorResult.Success(response.isEmpty())
                    } else {
                        Log.d("TaborPageRemoteMediator", "load mediator APPEND ${key + 1} false")
                        return MediatorResult.Success(false)
                    }
                }
            }
        } catch (e: Exception) {
            // Keys added to loadedPageKeys before the failing fetch stay there.
            Log.d("TaborPageRemoteMediator", "load mediator Error $e")
            MediatorResult.Error(e)
        }
    }
}
