/*
 * Wraps an Android Cursor, possibly null, so that every read returns a default instead of
 * throwing. Moves return false, isNull returns true, numbers return 0, and blobs and text return
 * an empty array or string. A NULL column reads as the same default, so only isNull tells NULL
 * apart from 0 or "".
 */
package ru.dalmenix.repositories;

import android.database.Cursor;

import java.io.Closeable;

public class TaborDatabaseCursor implements Closeable
{
    private final Cursor c;

    public TaborDatabaseCursor(Cursor cursor)
    {
        this.c = cursor;
    }

    /**
     * A null cursor behaves as an empty result, so a loop driven by moveToFirst or moveToNext runs
     * zero times.
     */
    public boolean moveToFirst()
    {
        try
        {
            return c != null && c.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean moveToNext()
    {
        try
        {
            return c != null && c.moveToNext();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void close()
    {
        try
        {
            if (c != null)
            {
                c.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Answers true when there is no cursor or the check throws, matching the defaults the getters
     * return in those cases.
     */
    public boolean isNull(int colIndex)
    {
        try
        {
            return c == null || c.isNull(colIndex);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public int getInt(int colIndex)
    {
        try
        {
            return c != null ? (c.isNull(colIndex) ? 0 : c.getInt(colIndex)) : 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public long getLong(int colIndex)
    {
        try
        {
            return c != null ? (c.isNull(colIndex) ? 0L : c.getLong(colIndex)) : 0L;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * NULL and failures both give a new zero-length array, so callers can read its length without
     * a null check.
     */
    public byte[] getBlob(int colIndex)
    {
        try
        {
            return c != null ? !c.isNull(colIndex) ? c.getBlob(colIndex) : new byte[0] : new byte[0];
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * NULL, a missing cursor and failures all read as "", the same as a stored empty string.
     */
    public String getString(int colIndex)
    {
        try
        {
            return c != null ? (c.isNull(colIndex) ? "" : c.getString(colIndex)) : "";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }
}
