/*
 * Keeps one Long value per group and name pair in the time_tracker table and reads, writes or
 * deletes it with raw SQL. Every call locks on the database object, so calls from different
 * threads run one at a time, and each instance clears the whole table whenever the database's
 * change listener fires.
 */
package ru.dalmenix.search2.dao

class TimeTrackerDao(private val taborDatabase: TaborDatabase) {

    init {
        taborDatabase.addOnDatabaseChangedListener { reset() }
    }

    fun queryByName(groupName: String, name: String): Long =
        synchronized(taborDatabase) {
            taborDatabase.readableDatabase.rawQuery(
                """
                    SELECT val
                      FROM time_tracker
                     WHERE group_name = ? AND name = ?
                """, arrayOf(groupName, name)
            ).use {
                // Only the first matching row counts; with no row the loop is skipped and 0 is
                // returned, so a missing entry reads the same as a stored 0.
                while (it.moveToNext()) {
                    return@synchronized it.getLong(0)
                }
                return@synchronized 0L
            }
        }

    fun insertOrReplace(groupName: String, name: String, time: Long) {
        synchronized(taborDatabase) {
            taborDatabase.writableDatabase.execSQL(
                """
                    INSERT OR REPLACE
                      INTO time_tracker(group_name, name, val)
                    VALUES (?, ?, ?)
                """, arrayOf(groupName, name, time)
            )
        }
    }

    fun reset() {
        synchronized(taborDatabase) {
            taborDatabase.writableDatabase.execSQL("DELETE FROM time_tracker", arrayOf<Any>())
        }
    }

    fun delete(groupName: String, name: String) {
        synchronized(taborDatabase) {
            taborDatabase.writableDatabase.execSQL("DELETE FROM time_tracker WHERE group_name = ? AND name = ?", arrayOf(groupName, name))
        }
    }

    fun delete(groupName: String) {
        synchronized(taborDatabase) {
            taborDatabase.writableDatabase.execSQL("DELETE FROM time_tracker WHERE group_name = ?", arrayOf(groupName))
        }
    }

}
