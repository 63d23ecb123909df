package ru.dalmenix.search2.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoInfoRegistration implements Function0<Unit> {
    public final PhotoInfoDao database;
    public final PhotoInfoObserver callback;

    public PhotoInfoRegistration(PhotoInfoDao database, PhotoInfoObserver callback) {
        this.database = database;
        this.callback = callback;
    }

    /**
     * Removes the observer of "PHOTO_INFO" changes from the DAO's database when invoked.
     */
    @Override
    public Unit invoke() {
        database.database.removeKeyListener("PHOTO_INFO", callback);
        return Unit.INSTANCE;
    }
}
