/*
 * Cancel handle for a PHOTO_CONNECTED observer: it keeps the DAO and the very observer instance,
 * because removal goes by key and listener, and returns Unit as Kotlin's Function0 expects.
 */
package ru.dalmenix.search2.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoConnectedRegistration implements Function0<Unit> {
    public final PhotoInfoDao database;
    public final PhotoConnectedObserver callback;

    public PhotoConnectedRegistration(PhotoInfoDao database, PhotoConnectedObserver callback) {
        this.database = database;
        this.callback = callback;
    }

    /**
     * Removes the observer of "PHOTO_CONNECTED" changes from the DAO's database when invoked.
     */
    @Override
    public Unit invoke() {
        database.database.removeKeyListener("PHOTO_CONNECTED", callback);
        return Unit.INSTANCE;
    }
}
