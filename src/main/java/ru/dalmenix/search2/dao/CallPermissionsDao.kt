/*
 * Stores call permissions and deletes them, by profile or by list type, then tells registered
 * paging sources to invalidate. Writes run on Dispatchers.IO, either as task objects passed to
 * database.writeWith or as direct SQL under a lock on database. After each write, notifyListeners
 * walks the weak listener list. The constructor registers a ProfileUpdateListener with
 * eventSource.profileIds.
 */
package ru.dalmenix.search2.dao

import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.data.CallPermissionData
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsListType

class CallPermissionsDao(val database: DatabaseManager, val eventSource: ProfileDao) {
    private val scope = MainScope()
    /**
     * Listeners are held weakly, so observers dropped elsewhere are not kept alive;
     * notifyListeners prunes them.
     */
    private val listeners = mutableListOf<WeakReference<CallPermissionsObserver>>()

    init {
        eventSource.profileIds += ProfileUpdateListener(this)
    }

    suspend fun insertCallPermissions(permissions: List<CallPermissionData>) {
        withContext(Dispatchers.IO) { database.writeWith(CallPermissionsWriter(permissions, this@CallPermissionsDao)) }
        notifyListeners()
    }

    fun notifyListeners() {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val listenerRef = iterator.next()
            val listener = listenerRef.get()
            // A cleared reference is removed through the iterator while walking, which avoids a
            // concurrent-modification error.
            if (listener != null) listener.invalidate()
            else iterator.remove()
        }
    }

    suspend fun deleteCallPermissionsBefore(profileId: Long) {
        withContext(Dispatchers.IO) {
            database.writeWith(RemoveProfileIdAction(this@CallPermissionsDao, profileId))
        }
        notifyListeners()
    }

    suspend fun deleteAll(listType: CallPermissionsListType) {
        withContext(Dispatchers.IO) {
            synchronized(database) {
                // TYPE is matched against the enum ordinal as text, so reordering
                // CallPermissionsListType changes which rows get deleted.
                database.openWritable().execSQL("DELETE FROM CALL_PERMISSIONS WHERE TYPE = ?", arrayOf(listType.ordinal.toString()))
            }
            // Unlike the other writers, this notifies while still on the IO dispatcher.
            notifyListeners()
        }
    }

    inner class CallPermissionsObserver : PositionalPagingSource<CallPermissionWithProfileData>() {
        override suspend fun getInitialKey(): Int {
            throw NullPointerException()
        }

        override suspend fun loadRange(count: Int, startIndex: Int): List<CallPermissionWithProfileData> {
            throw NullPointerException()
        }
    }
}
