/*
 * Thin wrapper over one SQLiteDatabase that forwards transaction calls, statements and queries,
 * printing and swallowing their exceptions; only close lets an exception through.
 */
package ru.dalmenix.search2.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.dalmenix.repositories.TaborDatabaseCursor;

public class TaborDatabaseConnection {
    private final SQLiteDatabase sqLiteDatabase;

    public TaborDatabaseConnection(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }

    public void beginTransaction() {
        try {
            sqLiteDatabase.beginTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        sqLiteDatabase.close();
    }

    public void endTransaction() {
        try {
            sqLiteDatabase.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed statement is printed and not rethrown, so the caller carries on as if it had run.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            sqLiteDatabase.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure it returns a TaborDatabaseCursor wrapping null instead of throwing, so callers
     * receive a cursor either way.
     */
    public TaborDatabaseCursor rawQuery(String sql, String[] bindArgs) {
        try {
            Cursor cursor = sqLiteDatabase.rawQuery(sql, bindArgs);
            return new TaborDatabaseCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            return new TaborDatabaseCursor(null);
        }
    }

    public void setTransactionSuccessful() {
        try {
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
