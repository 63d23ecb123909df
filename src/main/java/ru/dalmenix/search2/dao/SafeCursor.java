/*
 * Wraps an Android Cursor, which may be null, so reads fail soft. Each method catches any
 * Exception, prints its stack trace and returns a default, and a null cursor acts as one with no
 * rows. Callers can loop with while (moveToNext()) without extra checks.
 */
package ru.dalmenix.search2.dao;

import android.database.Cursor;

import java.io.Closeable;

public final class SafeCursor implements Closeable {
    public final Cursor cursor;

    public SafeCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getInt(int column) {
        try {
            if (cursor != null) {
                // SQL NULL and failures both give 0, so use isNull when 0 is a real value.
                if (!cursor.isNull(column)) {
                    return cursor.getInt(column);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public String getString(int column) {
        try {
            if (cursor != null) {
                if (!cursor.isNull(column)) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // NULL reads as an empty string, not null, so callers may call string methods without a
        // null check.
        return "";
    }

    public long getLong(int column) {
        try {
            if (cursor != null) {
                if (!cursor.isNull(column)) {
                    return cursor.getLong(column);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0L;
    }

    public byte[] getBlob(int column) {
        try {
            if (cursor != null) {
                if (!cursor.isNull(column)) {
                    return cursor.getBlob(column);
                } else {
                    // A NULL blob gives a new empty array rather than null.
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public boolean isNull(int column) {
        try {
            if (cursor != null) {
                return cursor.isNull(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cursor or a failed check reports the column as NULL.
        return true;
    }

    public boolean moveToFirst() {
        try {
            if (cursor != null) {
                return cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean moveToNext() {
        try {
            if (cursor != null) {
                return cursor.moveToNext();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // false ends the caller's read loop, so a failed cursor looks like an exhausted one.
        return false;
    }

    /**
     * Closing a null cursor does nothing; a failed close is only printed.
     */
    @Override
    public void close() {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
