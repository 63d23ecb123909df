/*
 * Read task that appends every sticker_groups row to the caller's list, in query order, without
 * clearing the list first.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.common.StickerGroup

class StickerGroupLoader(private val groups: ArrayList<StickerGroup>) : DatabaseManager.DatabaseTask {
    override fun execute(database: DatabaseWrapper) {
        database.rawQuery("SELECT id, name, available FROM sticker_groups", arrayOf()).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val name = cursor.getString(1)
                // Only a stored 1 means available; any other integer reads as false.
                val available = cursor.getInt(2) == 1
                groups.add(StickerGroup(
                    id = id,
                    name = name,
                    available = available
                ))
            }
        }
    }
}
