/*
 * Wraps one SQLiteDatabase so that statement, transaction and query errors are printed rather than
 * thrown. On failure, rawQuery still returns a cursor wrapper, around null.
 */
package ru.dalmenix.repositories;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TaborDatabaseConnection
{
    private final SQLiteDatabase sqLiteDatabase;

    public TaborDatabaseConnection(SQLiteDatabase sqLiteDatabase)
    {

        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * A failed statement is only printed, so the caller cannot tell it from one that succeeded.
     */
    public void execSQL(String query, Object[] args)
    {
        try
        {
            sqLiteDatabase.execSQL(query, args);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void beginTransaction()
    {
        try
        {
            sqLiteDatabase.beginTransaction();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setTransactionSuccessful()
    {
        try
        {
            sqLiteDatabase.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void endTransaction()
    {
        try
        {
            sqLiteDatabase.endTransaction();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * On failure the wrapper around null makes every read return its empty default, so a loop over
     * the result finds no rows.
     */
    public TaborDatabaseCursor rawQuery(String sql, String[] selectionArgs)
    {
        try
        {
            Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
            return new TaborDatabaseCursor(cursor);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new TaborDatabaseCursor(null);
        }
    }

    /**
     * The only method here that lets exceptions through. Once the shared SQLiteDatabase is closed,
     * the helper reopens it on the next TaborDatabase getter call.
     */
    public void close()
    {
        sqLiteDatabase.close();
    }
}
