/*
 * Base class for SQL-backed repositories. It holds the shared TaborDatabase, registers itself as a
 * change listener on it, and gives subclasses helpers to run statements, open transactions and
 * convert values. Values go into queries through the param overloads, which turn numbers,
 * booleans, dates and enums into strings and serializable objects into byte arrays. They come back
 * out through the matching read helpers, which reverse those encodings from cursor columns. Enums
 * are stored by ordinal and dates as fixed-pattern text, so the write and read sides must stay in
 * step, and generateId keeps named counters in a GENERATORS table.
 */
package ru.dalmenix.repositories;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import ru.dalmenix.repositories.data.feeds.CreatePostData;
import ru.dalmenix.search2.data.PhotoAlbumData;
import ru.dalmenix.structures.PhotoCommentData;
import ru.dalmenix.structures.PhotoData;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.search2.data.enums.DialogListType;
import ru.dalmenix.search2.data.enums.EventType;
import ru.dalmenix.search2.data.enums.FriendListType;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.data.enums.GuestListType;
import ru.dalmenix.search2.data.enums.MessageState;
import ru.dalmenix.structures.enums.OnlineStatus;
import ru.dalmenix.search2.data.enums.SympathyType;
import ru.dalmenix.structures.feed.FeedPostData;
import ru.dalmenix.search2.data.feed.FeedUserData;
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContent;

public class SqlRepository implements TaborDatabase.OnDatabaseChangedListener {

    /**
     * Shared database; SympathyDataRepository also synchronizes on this instance, so it serves as
     * the lock for that repository's work.
     */
    protected final TaborDatabase taborDatabase;

    /**
     * Wraps one connection in a transaction usable with try-with-resources or an explicit close.
     * The transaction starts in the constructor, and close always marks it successful before
     * ending it, so every statement run between the two is committed together.
     */
    protected class Transaction implements Closeable {

        private final TaborDatabaseConnection db;

        public Transaction(TaborDatabaseConnection db) {
            this.db = db;
            db.beginTransaction();
        }

        /**
         * Runs on the connection held by this transaction, whereas the outer execQuery fetches the
         * writable database again on each call.
         */
        public void execQuery(String sql, Object... params) {
            db.execSQL(sql, params);
        }

        public TaborDatabaseCursor selectQuery(String sql, String... params) {
            return db.rawQuery(sql, params);
        }

        @Override
        public void close() {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

    }

    /**
     * Registers this instance with the database at once, so the database can call
     * onDatabaseChanged on it.
     */
    public SqlRepository(TaborDatabase taborDatabase) {
        this.taborDatabase = taborDatabase;
        this.taborDatabase.addOnDatabaseChangedListener(this);
    }

    /**
     * Does nothing here; subclasses can override it to react when the database reports a change.
     */
    @Override
    public void onDatabaseChanged(TaborDatabase taborDatabase) {

    }


    /**
     * Statements go through the writable database; params are bound in order to the ? placeholders
     * and may be strings or byte arrays from the param overloads.
     */
    protected void execQuery(String sql, Object... params) {
        taborDatabase.getWritableDatabase().execSQL(sql, params);
    }

    /**
     * Reads use the readable database with string arguments only; the caller owns the returned
     * cursor and must close it, as every caller in these files does.
     */
    protected TaborDatabaseCursor selectQuery(String sql, String... selectionArgs) {
        return taborDatabase.getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * The transaction is already open when this returns; the caller must call close on it to
     * commit and end it.
     */
    protected Transaction beginTransaction() {
        return new Transaction(taborDatabase.getWritableDatabase());
    }


    /**
     * The param overloads build bind arguments; numbers become decimal strings, so 42L gives "42".
     */
    protected static String param(long value) {
        return String.valueOf(value);
    }

    protected static String param(int value) {
        return String.valueOf(value);
    }

    /**
     * Booleans are stored as numbers, so true gives "1" and false gives "0".
     */
    protected static String param(boolean value) {
        return String.valueOf(value ? 1 : 0);
    }

    protected static String param(String value) {
        return value;
    }

    /**
     * Formats with millisecond precision in the same pattern readDateTime parses; a null value
     * throws here.
     */
    protected static String param(DateTime value) {
        return String.valueOf(value.toString("yyyy-MM-dd HH:mm:ss.SSS"));
    }

    /**
     * Enums are written as their ordinal, so reordering or inserting constants changes the meaning
     * of rows already stored; the read helpers index values() with the same number.
     */
    protected static String param(OnlineStatus onlineStatus) {
        return param(onlineStatus.ordinal());
    }

    protected static String param(EventType eventType) {
        return param(eventType.ordinal());
    }

    protected static String param(DialogListType dialogListType) {
        return param(dialogListType.ordinal());
    }

    protected static String param(MessageState messageState) {
        return param(messageState.ordinal());
    }

    protected static String param(FriendListType friendListType) {
        return param(friendListType.ordinal());
    }

    protected static String param(GuestListType guestListType) {
        return param(guestListType.ordinal());
    }

    protected static String param(Country country) {
        return param(country.ordinal());
    }

    protected static String param(Gender gender) {
        return param(gender.ordinal());
    }

    protected static String param(CounterType counterType) {
        return param(counterType.ordinal());
    }

    protected static String param(SympathyType sympathyType) {
        return param(sympathyType.ordinal());
    }



    /**
     * Serializable payloads are stored as blobs, returned as Object so they fit the Object varargs
     * of execQuery. If serialization fails the blob is an empty array, which the read helpers turn
     * back into a fresh default object.
     */
    protected static Object param(ProfileData.ProfileInfo profileInfo) {
        return objectToByteArray(profileInfo);
    }

    protected static Object param(CreatePostData createPostData) {
        return objectToByteArray(createPostData);
    }

    protected static Object param (PhotoCommentData.PhotoCommentInfo photoCommentInfo) {
        return objectToByteArray(photoCommentInfo);
    }

    protected static Object param (PhotoVoteData.VoteInfo photoVoteInfo) {
        return objectToByteArray(photoVoteInfo);
    }

    protected static Object param (PhotoData.PhotoInfo photoInfo) {
        return objectToByteArray(photoInfo);
    }

    protected static Object param (PhotoAlbumData.PhotoAlbumInfo photoAlbumInfo) {
        return objectToByteArray(photoAlbumInfo);
    }
    protected static Object param (FeedPostData feedPostData) {
        return objectToByteArray(feedPostData);
    }

    protected static Object param (FeedUserData feedUserData) {
        return objectToByteArray(feedUserData);
    }


    /**
     * Raw byte arrays pass through unchanged.
     */
    protected static Object param (byte[] value) {
        return value;
    }

    protected static Object param (FeedShortContent value) {
        return objectToByteArray(value);
    }

    /**
     * Reverses the ordinal encoding: a stored 2 maps to the third constant, and a number outside
     * the enum's range throws ArrayIndexOutOfBoundsException.
     */
    protected static EventType readEventType(TaborDatabaseCursor cursor, int columnIndex) {
        return EventType.values()[cursor.getInt(columnIndex)];
    }

    protected static OnlineStatus readOnlineStatus(TaborDatabaseCursor cursor, int columnIndex) {
        return OnlineStatus.values()[cursor.getInt(columnIndex)];
    }

    protected static GuestListType readGuestListType(TaborDatabaseCursor cursor, int columnIndex) {
        return GuestListType.values()[cursor.getInt(columnIndex)];
    }

    protected static FriendListType readFriendListType(TaborDatabaseCursor cursor, int columnIndex) {
        return FriendListType.values()[cursor.getInt(columnIndex)];
    }

    protected static Country readCountry(TaborDatabaseCursor cursor, int columnIndex) {
        return Country.values()[cursor.getInt(columnIndex)];
    }

    protected static Gender readGender(TaborDatabaseCursor cursor, int columnIndex) {
        return Gender.values()[cursor.getInt(columnIndex)];
    }

    protected SympathyType readSympathyListType(TaborDatabaseCursor cursor, int columnIndex) {
        return SympathyType.values()[cursor.getInt(columnIndex)];

    }

    /**
     * Parses the pattern written by param(DateTime). Any exception while reading or parsing yields
     * the current time instead of propagating, so a missing date cannot be told apart from now.
     */
    protected static DateTime readDateTime(TaborDatabaseCursor cursor, int columndIndex) {
        try {
            return DateTime.parse(cursor.getString(columndIndex), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS"));
        } catch (Exception ex) {
            return DateTime.now();
        }
    }

    protected static MessageState readMessageState(TaborDatabaseCursor cursor, int columnIndex) {
        return MessageState.values()[cursor.getInt(columnIndex)];
    }

    /**
     * A null result, from an empty or unreadable blob or a stored null, is replaced by a new
     * default ProfileInfo so callers never get null; the other blob readers below follow the same
     * pattern.
     */
    protected static ProfileData.ProfileInfo readProfileInfo(TaborDatabaseCursor c, int columnIndex) {
        ProfileData.ProfileInfo result = objectFromByteArray(c.getBlob(columnIndex));

        return result == null ? new ProfileData.ProfileInfo() : result;
    }

    protected static CreatePostData readCreatePostData(TaborDatabaseCursor c, int columnIndex) {
        CreatePostData result = objectFromByteArray(c.getBlob(columnIndex));
        return result == null ? new CreatePostData() : result;
    }


    protected static PhotoData.PhotoInfo readPhotoInfo(TaborDatabaseCursor c, int columnIndex) {
        PhotoData.PhotoInfo result = objectFromByteArray(c.getBlob(columnIndex));

        return result == null ? new PhotoData.PhotoInfo() : result;
    }

    protected static PhotoAlbumData.PhotoAlbumInfo readPhotoAlbumInfo(TaborDatabaseCursor c, int columnIndex) {
        PhotoAlbumData.PhotoAlbumInfo result = objectFromByteArray(c.getBlob(columnIndex));

        return result == null ? new PhotoAlbumData.PhotoAlbumInfo() : result;
    }

    protected static PhotoCommentData.PhotoCommentInfo readPhotoCommentInfo(TaborDatabaseCursor c, int columnIndex) {
        PhotoCommentData.PhotoCommentInfo result = objectFromByteArray(c.getBlob(columnIndex));

        return result == null ? new PhotoCommentData.PhotoCommentInfo() : result;
    }

    protected static PhotoVoteData.VoteInfo readPhotoVoteInfo(TaborDatabaseCursor c, int columnIndex) {
        PhotoVoteData.VoteInfo result = objectFromByteArray(c.getBlob(columnIndex));

        return result == null ? new PhotoVoteData.VoteInfo() : result;
    }

    /**
     * Table and column names are concatenated into the SQL, so they must be literal identifiers;
     * only the id is bound. Returns true when at least one row matches.
     */
    protected boolean dataExists(String tableName, String columnName, String id) {
        TaborDatabaseCursor cursor = selectQuery("SELECT " + columnName + " FROM " + tableName + " WHERE " + columnName + " = ?", param(id));

        boolean result = cursor.moveToFirst();
        cursor.close();

        return result;
    }

    /**
     * Uses Java serialization. Closing a ByteArrayOutputStream has no effect, so toByteArray still
     * works after close. Any exception, such as a NotSerializableException, yields an empty array
     * rather than propagating.
     */
    public static byte[] objectToByteArray(Object e) {

        try {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            objectOutputStream.writeObject(e);
            objectOutputStream.flush();
            objectOutputStream.close();
            arrayOutputStream.close();
            return arrayOutputStream.toByteArray();
        } catch (Exception ignored) {
            return new byte[0];
        }
    }

    /**
     * Null, empty or malformed input returns null. Because T is erased, the cast inside checks
     * nothing, so a stored object of another class fails with ClassCastException at the caller's
     * assignment, outside this catch.
     */
    public static <T> T objectFromByteArray(byte[] array) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            T result = (T) objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
            return result;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the next value of a named counter and stores it. With negative false, a stored
     * maximum of 5 gives 6; with negative true, a stored minimum of -3 gives -4.
     */
    public long generateId(String name, boolean negative) {

        long result;

        if (!negative) {
            // The defaults of 1 and -1 are used when no GEN is stored for the name.
            result = 1;
            TaborDatabaseCursor c = selectQuery("SELECT COALESCE(MAX(GEN) + 1, 1) FROM GENERATORS WHERE NAME = ?", param(name));
            if (c.moveToNext()) {
                result = c.getLong(0);
            }
            c.close();
        } else {
            result = -1;
            TaborDatabaseCursor c = selectQuery("SELECT COALESCE(MIN(GEN) - 1, -1) FROM GENERATORS WHERE NAME = ?", param(name));
            if (c.moveToNext()) {
                result = c.getLong(0);
            }
            c.close();
        }

        // Writes the value just handed out, so the next call's MAX or MIN starts from it.
        execQuery("INSERT OR REPLACE INTO GENERATORS(NAME, GEN) VALUES(?, ?)", param(name), param(result));

        return result;
    }
}
