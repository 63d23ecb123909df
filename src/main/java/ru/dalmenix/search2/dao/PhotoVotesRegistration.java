/*
 * Function0 that, when invoked, registers the callback on the source's database manager under
 * "PHOTO_VOTES", so later changes to that key invalidate the source.
 */
package ru.dalmenix.search2.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoVotesRegistration implements Function0<Unit> {
    public final PhotoInfoDao.PhotoVotesDataSource database;
    public final DatabaseCallback callback;

    public PhotoVotesRegistration(PhotoInfoDao.PhotoVotesDataSource database, DatabaseCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        database.database.addKeyListener("PHOTO_VOTES", callback);
        return Unit.INSTANCE;
    }
}
