/*
 * On a database reopen, deletes all rows of time_tracker through the writable database while
 * holding the lock on the tracker's database object.
 */
package ru.dalmenix.search2.dao;

public final class TimeTrackerClearer implements DatabaseManager.ReopenListener {
    public final ConnectedStateTracker store;

    public TimeTrackerClearer(ConnectedStateTracker store) {
        this.store = store;
    }

    @Override
    public void onReopened() {
        synchronized (store.getDatabase()) {
            store.getDatabase().openWritable().execSQL("DELETE FROM time_tracker", new Object[0]);
        }
    }
}
