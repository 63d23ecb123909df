/*
 * Registers a TimeTrackerClearer with the database's reopen listeners when constructed.
 */
package ru.dalmenix.search2.dao

class ConnectedStateTracker(
    val database: DatabaseManager
) {
    init {
        database.addReopenListener(TimeTrackerClearer(this))
    }
}
