package ru.dalmenix.search2.dao

import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Keeps the loaded sympathy lists in memory, one list per type ordered by page and position, and
 * pages them to the fenbefen screens. Every read and write holds the map's monitor; each change
 * invalidates the open paging sources so they reload.
 */
class FenbefenDao(sharedDataService: SharedDataService) {
    private val scope = MainScope()

    val fenbefenByType: Map<SympathyType, MutableList<SympathyData>> =
        SympathyType.entries.associateWith { ArrayList<SympathyData>() }

    private val sources = ArrayList<WeakReference<FenbefenPagingSource>>()

    private inner class FenbefenPagingSource(private val type: SympathyType) :
        PositionalPagingSource<SympathyData>() {
        override suspend fun getInitialKey(): Int =
            synchronized(fenbefenByType) { fenbefenByType[type]?.size ?: 0 }

        override suspend fun loadRange(count: Int, startIndex: Int): List<SympathyData> =
            synchronized(fenbefenByType) {
                val list = fenbefenByType[type] ?: return emptyList()
                list.subList(startIndex.coerceAtMost(list.size), (startIndex + count).coerceAtMost(list.size)).toList()
            }
    }

    fun pagingSource(type: SympathyType): PositionalPagingSource<SympathyData> {
        val source = FenbefenPagingSource(type)
        synchronized(sources) { sources.add(WeakReference(source)) }
        return source
    }

    /**
     * A saved page replaces the stored rows of that page, and a profile of the batch is dropped
     * from wherever it stood before.
     */
    suspend fun saveFenbefen(items: List<SympathyData>) {
        InsertSympathyDataListAction(this, items, LinkedHashSet(), LinkedHashSet())()
        invalidate()
    }

    fun clearFenbefen(type: SympathyType) {
        synchronized(fenbefenByType) { fenbefenByType[type]?.clear() }
        invalidate()
    }

    /** The stored row of [type] of the profile [profileId], null when it has none. */
    suspend fun queryVote(type: SympathyType, profileId: Long): SympathyData? =
        QuerySympathyDataAction(this, type, profileId)()

    /** The smallest position on the first page of [type], 0 when that page is empty. */
    suspend fun queryFirstPosition(type: SympathyType): Int = QueryFirstPositionAction(this, type)()

    /** Stores [data] in its type's list in place of the profile's earlier row there. */
    fun save(data: SympathyData) {
        InsertSympathyDataJob(this, data)()
        invalidate()
    }

    /**
     * The profile [profileId], liked back, is mutual now: it leaves the list of those who liked the
     * user.
     */
    fun updateMutual(profileId: Long) {
        synchronized(fenbefenByType) {
            fenbefenByType[SympathyType.YouLiked]?.removeAll(SympathyProfileFilter(profileId, Ref.ObjectRef()))
        }
        invalidate()
    }

    /** Removes the profile from every list. */
    fun deleteSympathy(profileId: Long) {
        synchronized(fenbefenByType) {
            for (list in fenbefenByType.values) {
                list.removeAll(SympathyProfileFilter(profileId, Ref.ObjectRef()))
            }
        }
        invalidate()
    }

    /** Runs on the main dispatcher; sources already collected are pruned in the same pass. */
    private fun invalidate() {
        scope.launch {
            synchronized(sources) {
                val iterator = sources.iterator()
                while (iterator.hasNext()) {
                    val source = iterator.next().get()
                    if (source != null) source.invalidate() else iterator.remove()
                }
            }
        }
    }
}
