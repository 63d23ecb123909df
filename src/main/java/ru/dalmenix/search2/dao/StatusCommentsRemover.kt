/*
 * Deletes every status comment row whose parent_profile_id matches the given id, holding the
 * database lock for the write.
 */
package ru.dalmenix.search2.dao

class StatusCommentsRemover(
    val database: DatabaseManager,
    profilesDao: ProfilesDao,
) {
    fun deleteByParentProfileId(profileId: Long) {
        synchronized(database) {
            val db = database.openWritable()
            // The id is bound as a string argument, not built into the SQL.
            db.execSQL(
                "DELETE FROM status_comments WHERE parent_profile_id = ?",
                arrayOf(profileId.toString())
            )
        }
    }
}
