package ru.dalmenix.search2.repositories

/** Whether the local store holds any message sent by the given profile itself. */
internal fun ChatRepository2.hasTheirMessagesQuery(profileId: Long): Boolean {
    // Access is serialized by locking on the shared database object.
    val dao = messageDao
    val database = dao.database
    return synchronized(database) {
        // FROM_ID = PROFILE_ID selects messages sent by that profile. A cursor with no row yields
        // false.
        val cursor = dao.query(
            "SELECT COUNT(*) FROM MESSAGES WHERE PROFILE_ID = ? AND FROM_ID = PROFILE_ID",
            profileId.toString()
        )
        try {
            cursor.moveToNext() && cursor.getInt(0) > 0
        } finally {
            cursor.close()
        }
    }
}
