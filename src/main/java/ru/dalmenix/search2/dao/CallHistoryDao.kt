package ru.dalmenix.search2.dao

import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.data.CallHistoryData

class CallHistoryDao(val database: DatabaseManager, val profilesDao: ProfilesDao) {
    private val scope = MainScope()

    private inner class PlaceholderSource : PositionalPagingSource<Any?>() {
        override suspend fun getInitialKey(): Any? = throw NullPointerException()
        override suspend fun loadRange(startIndex: Int, count: Int): Any? = throw NullPointerException()
    }

    init {
        // Any profile change also invalidates call-history sources.
        profilesDao.listeners.add { invalidate() }
    }

    private val listeners = ArrayList<WeakReference<PlaceholderSource>>()

    /**
     * Iteration runs on the main dispatcher via MainScope; entries whose source was collected are
     * pruned during the same pass.
     */
    fun invalidate() {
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

    suspend fun insertCallHistory(data: List<CallHistoryData>) {
        withContext(Dispatchers.IO) {
            database.writeWith(CallHistoryWriter(data, this@CallHistoryDao))
        }
        // Invalidate only after the IO write returns, so reloading sources see the inserted rows.
        invalidate()
    }
}
