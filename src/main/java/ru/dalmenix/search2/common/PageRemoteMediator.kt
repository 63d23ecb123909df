package ru.dalmenix.search2.common

import android.util.Log
import y6.i1_2
import y6.m3_2
import y6.u3_2

abstract class PageRemoteMediator<T : Any> : u3_2<Int, T>() {
    /**
     * Page numbers fetched since the last REFRESH. PREPEND and APPEND never fetch a page that is
     * already in this set.
     */
    private val loadedPageKeys = mutableSetOf<Int>()

    protected abstract suspend fun fetchPage(page: Int): List<T>

    /**
     * Must return the page number the item was fetched from, because it is compared with the page
     * keys in loadedPageKeys.
     */
    protected abstract fun keyOf(item: T): Int

    protected open suspend fun prepareRefresh() {}

    protected open suspend fun onPagesLoaded(pages: List<T>) {
    }

    override suspend fun a(
        loadType: i1_2,
        state: m3_2<Int, T>
    ): u3_2.b_2 {
        return try {
            when (loadType) {
                i1_2.REFRESH -> {
                    loadedPageKeys.clear()
                    prepareRefresh()
                    val result = mutableListOf<T>()
                    // The anchor page is keyOf of the item at state.b, or 0 if either is null. For
                    // example, key 5 fetches pages 4, 5 and 6.
                    val key = state.b?.let { state.a(it) }?.let { keyOf(it) } ?: 0
                    // Also load the page preceding the anchor page
                    if (key > 0) {
                        val prev = fetchPage(key - 1)
                        result.addAll(prev)
                        loadedPageKeys.add(key - 1)
                    }
                    val cur = fetchPage(key)
                    loadedPageKeys.add(key)
                    // If the anchor page is empty, page key+1 is never fetched and only the
                    // preceding page reaches onPagesLoaded.
                    if (cur.isEmpty()) {
                        onPagesLoaded(result)
                        Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key true")
                        return u3_2.b_2.b_3(true)
                    }

                    val next = fetchPage(key + 1)
                    loadedPageKeys.add(key + 1)
                    if (next.isEmpty()) {
                        onPagesLoaded(result + cur)
                        Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key true")
                        return u3_2.b_2.b_3(true)
                    }
                    onPagesLoaded(result + cur + next)
                    Log.d("TaborPageRemoteMediator", "load mediator REFRESH $key false")
                    return u3_2.b_2.b_3(false)
                }

                i1_2.PREPEND -> {
                    // Page of the first loaded item, or 0 when nothing is loaded. At 0 there is no
                    // earlier page, so this returns true.
                    val key = state.a.firstOrNull { it.b.isNotEmpty() }?.b?.first()
                        ?.let { keyOf(it) } ?: 0
                    if (key > 0) {
                        // A page that is already loaded returns false without fetching again.
                        if (!loadedPageKeys.contains(key - 1)) {
                            val response = fetchPage(key - 1)
                            loadedPageKeys.add(key - 1)
                            onPagesLoaded(response)
                            Log.d(
                                "TaborPageRemoteMediator",
                                "load mediator PREPEND ${key - 1} ${response.isEmpty()}"
                            )
                            return u3_2.b_2.b_3(response.isEmpty())
                        }
                        Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${key - 1} false")
                        return u3_2.b_2.b_3(false)
                    }
                    Log.d("TaborPageRemoteMediator", "load mediator PREPEND ${key - 1} true")
                    return u3_2.b_2.b_3(true)
                }

                i1_2.APPEND -> {
                    // With no items, key falls back to 0, so the first APPEND fetches page 1.
                    val key = state.a.lastOrNull { it.b.isNotEmpty() }?.b?.last()
                        ?.let { keyOf(it) } ?: 0
                    if (!loadedPageKeys.contains(key + 1)) {
                        val response = fetchPage(key + 1)
                        loadedPageKeys.add(key + 1)
                        onPagesLoaded(response)
                        Log.d(
                            "TaborPageRemoteMediator",
                            "load mediator APPEND ${key + 1} ${response.isEmpty()}"
                        )
                        return u3_2.b_2.b_3(response.isEmpty())
                    } else {
                        Log.d("TaborPageRemoteMediator", "load mediator APPEND ${key + 1} false")
                        return u3_2.b_2.b_3(false)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TaborPageRemoteMediator", "load mediator Error $e")
            u3_2.b_2.a_2(e)
        }
    }
}
