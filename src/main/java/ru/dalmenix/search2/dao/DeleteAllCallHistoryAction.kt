/*
 * Deletes every call history row while holding the database lock, then has the call history store
 * invalidate its pages so they reload.
 */
package ru.dalmenix.search2.dao

internal class DeleteAllCallHistoryAction(
    private val callHistoryDao: CallHistoryDao
) {
    operator suspend fun invoke() {
        synchronized(callHistoryDao.database) {
            callHistoryDao.database.openWritable()
                .execSQL("DELETE FROM CALL_HISTORY", arrayOf<Any>())
        }
        callHistoryDao.invalidate()
    }
}
