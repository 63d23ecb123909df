/*
 * Key listener that invalidates the photo-votes paging source whenever its key changes, so paging
 * loads it again.
 */
package ru.dalmenix.search2.dao;

public final class DatabaseCallback implements DatabaseManager.KeyListener2 {
    public final PhotoInfoDao.PhotoVotesDataSource database;

    public DatabaseCallback(PhotoInfoDao.PhotoVotesDataSource database) {
        this.database = database;
    }

    @Override
    public void onKeyChanged() {
        database.invalidate();
    }
}
