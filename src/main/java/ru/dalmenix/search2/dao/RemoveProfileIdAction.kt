package ru.dalmenix.search2.dao

class RemoveProfileIdAction(
    private val dao: CallPermissionsDao,
    private val profileId: Long
) : DatabaseManager.DatabaseTask {
    /** Runs under writeWith, which holds the database lock, so no other write interleaves. */
    override fun execute(db: DatabaseWrapper) {
        // Matching no rows is not an error.
        db.execSQL("DELETE FROM CALL_PERMISSIONS \nWHERE PROFILE_ID = ?", arrayOf(profileId))
    }
}
