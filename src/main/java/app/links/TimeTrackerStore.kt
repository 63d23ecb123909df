/*
 * Stores one timestamp per name in a time_tracker table and answers whether a name was recorded
 * within a given window. TimeTrackerStore only builds groups, and each TimeTrackerGroup reads and
 * writes the rows under its group name. Every query locks on the same database object, so reads
 * and writes are serialised with each other.
 */
package app.links

import org.joda.time.DateTime
import ru.dalmenix.search2.dao.ConnectedStateTracker

class TimeTrackerStore(private val database: ConnectedStateTracker) {

    fun createGroup(key: String): TimeTrackerGroup {
        // The prefix keeps group rows apart by key, and two groups built with the same key share
        // the same rows.
        return TimeTrackerGroup("TIME_TRACKER_$key", database)
    }

    class TimeTrackerGroup(private val groupName: String, private val database: ConnectedStateTracker) {

        // True when [name] was recorded less than [timeMillis] ms ago
        fun isRecent(timeMillis: Long, name: String): Boolean {
            // Locks on the shared database so this read is serialised with every write in this
            // class.
            val time = synchronized(database.database) {
                database.database.openReadable().rawQuery("""
                    SELECT val
                      FROM time_tracker
                     WHERE group_name = ? AND name = ?
                """, arrayOf(groupName , name)).use {
                    if(it.moveToNext()) {
                        it.getLong(0)
                    } else {
                        // A name never recorded reads as 0, so the age becomes the full epoch time
                        // and any realistic window gives false.
                        0L
                    }
                }
            }
            // Example: recorded 5000 ms ago with timeMillis 10000 gives true, but at exactly 10000
            // ms it gives false.
            return DateTime.now().millis - time < timeMillis
        }

        fun clear() {
            synchronized(database.database) {
                database.database.openWritable().execSQL("DELETE FROM time_tracker WHERE group_name = ?", arrayOf(groupName))
            }
        }

        fun remove(name: String) {
            synchronized(database.database) {
                database.database.openWritable().execSQL("DELETE FROM time_tracker WHERE group_name = ? AND name = ?", arrayOf(groupName, name))
            }
        }

        fun recordTime(name: String) {
            val date = DateTime.now()
            synchronized(database.database) {
                database.database.openWritable().execSQL("""
                    INSERT OR REPLACE
                      INTO time_tracker(group_name, name, val)
                    VALUES (?, ?, ?)
                """, arrayOf<Any>(groupName, name, date.millis))
            }
        }
    }
}
