/*
 * Database task that saves a batch of call permissions in a single transaction, one
 * CALL_PERMISSIONS row each, serializing the whole object into DATA beside the query columns. The
 * transaction is opened on the db passed to execute, while the rows go through holder's database.
 * An empty list commits an empty transaction.
 */
package ru.dalmenix.search2.dao;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import ru.dalmenix.search2.data.CallPermissionData;

/** Record permissions in database */
public final class CallPermissionsWriter implements DatabaseManager.DatabaseTask {

    @NonNull
    public final CallPermissionsDao holder;
    @NonNull
    public final List<CallPermissionData> permissions;

    public CallPermissionsWriter(@NonNull List<CallPermissionData> permissions, @NonNull CallPermissionsDao holder) {
        this.permissions = permissions;
        this.holder = holder;
    }

    @Override
    public void execute(@NonNull DatabaseWrapper db) {
        db.beginTransaction();
        try {
        for (CallPermissionData permission : permissions) {
            // INSERT OR REPLACE on the ID key overwrites any permission saved earlier with the
            // same id. List type and direction are stored as enum ordinals, so reordering those
            // enum constants changes what saved rows mean.
            holder.getDatabase().openWritable().execSQL("" +
                            "INSERT OR REPLACE INTO CALL_PERMISSIONS(ID, PUT_DATE, TYPE, DIR, DATA, PROFILE_ID) \n" +
                            "VALUES(?, ?, ?, ?, ?, ?)"
                    , new Serializable[]{
                            permission.getId()
                            , permission.getDateTime().getMillis()
                            , permission.getListType().ordinal()
                            , permission.getDirectionType().ordinal()
                            , BaseDao.serialize(permission)
                            , permission.getProfileId()
                    });
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        }
    }
}
