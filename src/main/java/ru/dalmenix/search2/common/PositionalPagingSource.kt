package ru.dalmenix.search2.common

import y6.l3_2
import y6.m3_2

/**
 * PagingSource реализация, которая строится по
 * списку метод и позиции.
 */
abstract class PositionalPagingSource<T : Any> : l3_2<Int, T>() {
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
     * Centres the refresh around the anchor, never below 0. For example, anchor 50 with state.c.d
     * 30 gives 35.
     */
    override fun b(state: m3_2<Int, T>): Int? {
        return state.b?.let {
            maxOf(
                0,
                it - (state.c.d) / 2
            )
        }
    }

    override suspend fun d(params: a_2<Int>): b_2<Int, T> {
        if (itemCount == -1) {
            itemCount = getInitialKey()
        }
        val key = (params.a() ?: 0)
        val loadSize: Int
        val loadStartIndex: Int
        when (params) {
            is a_2.a_3 -> {
                loadStartIndex = key
                loadSize = params.a
            }

            is a_2.b_2 -> {
                // Loads only the positions before key, so nothing overlaps. Key 10 with size 30
                // loads 0..9; key 50 loads 20..49.
                if (key < params.a) {
                    loadStartIndex = 0
                    loadSize = key
                } else {
                    loadStartIndex = maxOf(0, key - params.a)
                    loadSize = params.a
                }
            }

            is a_2.c_2 -> {
                // A key past the end loads the last params.a items. For example, itemCount 100
                // with size 20 starts at 80.
                loadStartIndex = if (key >= itemCount) {
                    maxOf(0, itemCount - params.a)
                } else {
                    key
                }
                loadSize = params.a
            }
        }

        val response = loadRange(loadSize, loadStartIndex)
        val end = loadStartIndex + response.size
        return b_2.b_3(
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
