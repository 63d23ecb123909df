package ru.dalmenix.search2.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Database abstraction */
@SuppressWarnings("JavadocReference")
public final class DatabaseWrapper {

    /**
     * Wraps SQLiteDatabase so that every failure is logged instead of thrown. Callers get no
     * exception when a statement or transaction call fails.
     */
    @NonNull
    public final SQLiteDatabase database;

    public DatabaseWrapper(@NonNull SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Informs client to start the transaction.
     */
    public void beginTransaction() {
        try {
            database.beginTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Informs client that the transaction is over. The database will end the transaction,
     * committing the changes from the transaction if
     * {@link #setTransactionSuccessful()} was called, or otherwise rolling back.
     */
    public void endTransaction() {
        try {
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes SQL
     * @param sql SQL to execute
     * @param args SQL arguments (can be empty array)
     */
    public void execSQL(@NonNull String sql, Object[] args) {
        try {
            database.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes query and returns cursor of it's result
     * @param query Query
     * @param args SQL arguments (can be empty array)
     * @return Cursor with results of query
     */
    @NonNull
    public SafeCursor rawQuery(@NonNull String query, @Nullable String[] args) {
        try {
            Cursor cursor = database.rawQuery(query, args);
            return new SafeCursor(cursor);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // When the query fails, a SafeCursor around null is returned instead of throwing, so the
        // result is never null.
        return new SafeCursor(null);
    }

    /**
     * Must be called between beginTransaction and endTransaction, otherwise endTransaction rolls
     * the changes back.
     */
    public void setTransactionSuccessful() {
        try {
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
