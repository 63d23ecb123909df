package ru.dalmenix.search2.common

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * PagingSource реализация, которая строится по
 * списку метод и позиции.
 */
abstract class PositionalPagingSource<T : Any> : PagingSource<Int, T>() {
    /**
     * -1 means not fetched yet. getInitialKey runs once and is cached for this instance.
     */
    protected var itemCount: Int = -1

    /**
     * Функция получения начального значения total items
     *
     * @return [Int] число всех items из общего списка
     */
    protected abstract suspend fun getInitialKey(): Int

    /**
     * Функция для получения данных с сервера с учетом позиции загрузки данных из общего списка
     *
     * @param [count] размер страницы для общей загрузки данных
     * @param [startIndex] позиция, с которой нужно начать загрузку данных
     *
     * @return список значений [T]
     */
    protected abstract suspend fun loadRange(count: Int, startIndex: Int): List<T>

    /**
     * Centres the refresh around the anchor, never below 0. For example, anchor 50 with
     * config.pageSize 30 gives 35.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let {
            maxOf(
                0,
                it - (state.config.pageSize) / 2
            )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        if (itemCount == -1) {
            itemCount = getInitialKey()
        }
        val key = (params.key ?: 0)
        val loadSize: Int
        val loadStartIndex: Int
        when (params) {
            is LoadParams.Append -> {
                loadStartIndex = key
                loadSize = params.loadSize
            }

            is LoadParams.Prepend -> {
                // Loads only the positions before key, so nothing overlaps. Key 10 with size 30
                // loads 0..9; key 50 loads 20..49.
                if (key < params.loadSize) {
                    loadStartIndex = 0
                    loadSize = key
                } else {
                    loadStartIndex = maxOf(0, key - params.loadSize)
                    loadSize = params.loadSize
                }
            }

            is LoadParams.Refresh -> {
                // A key past the end loads the last loadSize items. For example, itemCount 100
                // with size 20 starts at 80.
                loadStartIndex = if (key >= itemCount) {
                    maxOf(0, itemCount - params.loadSize)
                } else {
                    key
                }
                loadSize = params.loadSize
            }
        }

        val response = loadRange(loadSize, loadStartIndex)
        val end = loadStartIndex + response.size
        return LoadResult.Page(
            response,
            if (loadStartIndex > 0 && response.isNotEmpty()) {
                loadStartIndex
            } else {
                null
            },
            if (response.isNotEmpty() && response.size >= loadSize && end < itemCount) {
                end
            } else {
                null
            },
            loadStartIndex,
            maxOf(0, itemCount - end)
        )
    }
}
