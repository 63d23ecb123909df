package ru.dalmenix.search2.dao

import kotlinx.coroutines.CoroutineScope

class RemoveProfileIdAction(
    private val dao: CallPermissionsDao,
    private val profileId: Long
) {
    suspend fun CoroutineScope.run() {
        val database = dao.database
        // Other code locking the same database object cannot interleave with this delete.
        synchronized(database) {
            database.openWritable()
            // Matching no rows is not an error.
            dao.database.openWritable().execSQL("DELETE FROM CALL_PERMISSIONS \nWHERE PROFILE_ID = ?", arrayOf(profileId))
        }
    }
}
