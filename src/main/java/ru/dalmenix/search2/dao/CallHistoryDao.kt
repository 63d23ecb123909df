/*
 * Stores call history as serialized blobs in the CALL_HISTORY table and pages it out through a
 * positional paging source, pairing each row with the profile fetched from the profile store.
 * Writes run on the IO dispatcher, then invalidate the paging sources held by weak reference.
 * Changes reported by the profile store trigger the same invalidation, so pages are rebuilt with
 * fresh profile data.
 */
package ru.dalmenix.search2.dao

import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.CallHistoryWithProfileData

class CallHistoryDao(@JvmField val database: DatabaseManager, val profilesDao: ProfilesDao) {
    private val scope = MainScope()

    /**
     * Pages the stored call history, newest first, each entry with the profile on the other end.
     */
    private inner class PlaceholderSource : PositionalPagingSource<CallHistoryWithProfileData>() {
        // Counts the table's rows on the IO dispatcher and uses that total as the initial key; a
        // cursor with no row gives 0.
        override suspend fun getInitialKey(): Int = withContext(Dispatchers.IO) {
            database.openReadable().rawQuery("SELECT COUNT(*) FROM CALL_HISTORY", arrayOf()).use {
                if (it.moveToNext()) it.getInt(0) else 0
            }
        }

        // Reads count rows from startIndex with the newest PUT_DATE first; for example, count 20
        // and startIndex 40 give rows 41 to 60 in that order.
        override suspend fun loadRange(count: Int, startIndex: Int): List<CallHistoryWithProfileData> =
            withContext(Dispatchers.IO) {
                val rows = ArrayList<CallHistoryData>()
                database.openReadable().rawQuery(
                    "SELECT DATA FROM CALL_HISTORY ORDER BY PUT_DATE DESC LIMIT ? OFFSET ?",
                    arrayOf(count.toString(), startIndex.toString())
                ).use {
                    while (it.moveToNext()) {
                        // Rows whose blob does not deserialize are skipped, so a page can hold
                        // fewer than count entries.
                        val data: CallHistoryData? = BaseDao.deserialize(it.getBlob(0))
                        if (data != null) rows.add(data)
                    }
                }
                // Each entry gets its own profile lookup, which runs after the cursor is closed.
                rows.map { CallHistoryWithProfileData(it, profileDao.getProfile(it.profileId)) }
            }
    }

    /** The profile store that CallHistoryReader pairs the entries with. */
    val profileDao: ProfilesDao
        get() = profilesDao

    init {
        // Each entry carries profile data, so any change in the profile store has to invalidate
        // the history pages.
        profilesDao.listeners.add { invalidate() }
    }

    /**
     * Weak references let paging sources be collected; cleared references are removed on the next
     * invalidate.
     */
    private val listeners = ArrayList<WeakReference<PlaceholderSource>>()

    fun invalidate() {
        // The walk runs in the main scope, so listener calls and list pruning happen on the main
        // thread.
        scope.launch {
            val iterator: MutableIterator<WeakReference<PlaceholderSource>> = listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next().get()
                if (listener != null) {
                    listener.invalidate()
                } else {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Sources are invalidated only after the write returns, so a reload sees the new rows.
     */
    suspend fun insertCallHistory(data: List<CallHistoryData>) {
        withContext(Dispatchers.IO) {
            database.writeWith(CallHistoryWriter(data, this@CallHistoryDao))
        }
        invalidate()
    }
}
