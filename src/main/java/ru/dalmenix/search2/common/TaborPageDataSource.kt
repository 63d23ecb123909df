/*
 * Adapts an abstract per-page fetch to a Paging 3 PagingSource keyed by page numbers starting at
 * 0. A normal load fetches the requested page. A refresh also fetches the pages before and after
 * it, returning up to three pages in one result. TaborErrorException becomes LoadResult.Error, and
 * other exceptions propagate.
 */
package ru.dalmenix.search2.common

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.dalmenix.search2.TaborErrorException

abstract class TaborPageDataSource<T : Any>: PagingSource<Int, T>() {

    abstract suspend fun fetchPage(page: Int): List<T>

    abstract fun getKeyForItem(item: T): Int

    /**
     * Implementation required to use with Paging3
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Refresh resumes from the key of the item nearest the last accessed position, or from
        // page 0 when there is no such position.
        val position = state.anchorPosition ?: return null
        val item = state.closestItemToPosition(position) ?: return null
        return getKeyForItem(item)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        try {
            val page = params.key ?: 0
            var pageItems = fetchPage(page)

            var prevKey: Int? = if (page != 0) page - 1 else null
            // An empty page ends appending; page 0 ends prepending.
            var nextKey: Int? = if (pageItems.isNotEmpty()) page + 1 else null

            // On refresh the neighbouring pages are loaded as well
            if (params is LoadParams.Refresh) {
                // Example: refresh at key 3 fetches pages 3, 2 and 4 in that order, giving prevKey
                // 1 and nextKey 5 if page 4 is not empty.
                if (prevKey != null) {
                    pageItems = fetchPage(prevKey) + pageItems
                    prevKey = if (prevKey > 0) prevKey - 1 else null
                }

                if (nextKey != null) {
                    val nextPageItems = fetchPage(nextKey)
                    pageItems = pageItems + nextPageItems
                    nextKey = if (nextPageItems.isNotEmpty()) nextKey + 1 else null
                }
            }

            Log.d("123456", "load page ${page} ${params.javaClass.name}")

            return LoadResult.Page(pageItems, prevKey, nextKey)
        } catch (ex: TaborErrorException) {
            return LoadResult.Error(ex)
        }
    }
}
