package ru.dalmenix.search2.dao

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.dalmenix.search2.common.TaborPositionalPagingSource
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Paging source over stored fenbefen of one type; both queries run on the IO dispatcher so
 * repository reads never block the caller's thread.
 */
class FenbefenDataSource(
    private val sympathyDataRepository: SympathyDataRepository,
    private val sympathyType: SympathyType,
) : TaborPositionalPagingSource<SympathyData>() {

    override suspend fun count(): Int =
        withContext(Dispatchers.IO) { sympathyDataRepository.getCount(sympathyType).also { Log.d("123456", "count from db = $it") } }

    override suspend fun select(limit: Int, offset: Int): List<SympathyData> =
        withContext(Dispatchers.IO) { sympathyDataRepository.querySympathyDataList(sympathyType, limit, offset) }
}
