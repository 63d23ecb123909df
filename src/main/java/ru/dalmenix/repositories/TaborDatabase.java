/*
 * Opens and switches between named SQLite databases, keeping one open helper per name and
 * versionName and building a fixed set of tables and indexes when a database is first created.
 * setName builds the key name_versionName and reuses a cached helper when it has one. Otherwise it
 * tries a file in the app cache directory, then a database named by the bare key, then an
 * in-memory database, and tells registered listeners that the active database changed. The two
 * getters wrap the active helper's SQLiteDatabase in a TaborDatabaseConnection, rebuilding the
 * helper first if its file has disappeared.
 */
package ru.dalmenix.repositories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaborDatabase
{
    /**
     * Placed directly before the key in cachePath with no separator.
     */
    private static final String PREFIX = "TABOR_DB";

    private final Context context;
    /**
     * Appended to every cache key, so the same name under a different versionName gets its own
     * helper and its own file.
     */
    private final String versionName;

    /**
     * The active helper. The constructor sets it through setDefaultName, and each setName that
     * switches databases replaces it.
     */
    private InnerDatabase innerDatabase;
    /**
     * A HashSet, so registering the same listener twice keeps one entry, and listeners are called
     * in no defined order.
     */
    private final Set<OnDatabaseChangedListener> onDatabaseChangedListeners = new HashSet<>();
    /**
     * Keyed by name + "_" + versionName and filled only by setName. recreateDatabase removes an
     * entry to force a rebuild.
     */
    private final HashMap<String, InnerDatabase> innerDatabaseCache = new HashMap<>();

    /**
     * Selects the "default" database at once, which opens or creates it. No listener can be
     * registered yet, so none is called.
     */
    public TaborDatabase(Context context, String versionName)
    {
        this.context = context;
        this.versionName = versionName;

        setDefaultName();
    }

    /**
     * Called by InnerDatabase.onCreate on a newly created file. Every statement uses IF NOT
     * EXISTS, so running it where some tables already exist only adds what is absent. Statements
     * run in list order, and an execSQL failure propagates and skips the rest.
     */
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        List<String> tableCreateSqls = new ArrayList<>();
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS REFILL_TYPES" + "(" + "ID INTEGER, " + "PRIMARY KEY(ID)" + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS GENERATORS" + "(" + "NAME TEXT, " + "GEN INTEGER, " + "PRIMARY KEY(NAME)" + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS LOGS" + "(" + "PUT_DATE TIMESTAMP, " + "DATA BLOB, " + "LOG_TYPE TEXT" + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PROFILES" + "(" + "ID INTEGER PRIMARY KEY, " + "PROFILE_INFO BLOB" + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS BITMAPS" + "(" + "KEY VARCHAR(1024) PRIMARY KEY, " + "DATA BLOB" + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS MESSAGES_PHOTO_URLS(PROFILE_ID INTEGER, MESSAGE_ID INTEGER, PHOTO_ID INTEGER, URL VARCHAR(1024))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS MESSAGE_ATTACHMENTS(PROFILE_ID INTEGER, PHOTO_ID INTEGER, TAG TEXT, THUMB TEXT, ERROR TEXT)");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS COUNTERS(COUNTER_TYPE INTEGER PRIMARY KEY, VALUE INTEGER)");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS MESSAGES(LOCAL_ID INTEGER PRIMARY KEY AUTOINCREMENT, PROFILE_ID INTEGER, FROM_ID INTEGER, MESSAGE_ID INTEGER, MESSAGE TEXT, PUT_TIME TIMESTAMP, UNREAD INTEGER, VOICE_URL TEXT, VOICE_DURATION INTEGER, POST_ID INTEGER, CALL_DIRECTION INTEGER, CALL_TYPE INTEGER, CALL_DURATION INTEGER, CALL_STATUS INTEGER, IS_EDITED INTEGER)");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS DIALOGS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, MESSAGES_COUNT INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS FRIENDS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS GUESTS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, GUEST_TIME TIMESTAMP, INVISIBLE INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS LIKES_FOR_FEEDS(POST_ID INTEGER, IS_LIKED_BY_ME INTEGER, IS_DISLIKED_BY_ME INTEGER, PRIMARY KEY(POST_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS FAVORITES_POSTS(POST_ID INTEGER, IS_IN_FAVORITES INTEGER, PRIMARY KEY(POST_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS CREATE_POST_STATE(PROFILE_ID INTEGER, POSITION INTEGER, ITEM BLOB, PRIMARY KEY(POSITION))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS SYMPATHY(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, TYPE INTEGER, PRIMARY KEY (PAGE, POSITION))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PHOTO_INFO(ID INTEGER, PROFILE_ID INTEGER, PHOTO_ALBUM_ID INTEGER, DATA BLOB, IS_PRIMARY INTEGER, PRIMARY KEY(ID, PROFILE_ID, PHOTO_ALBUM_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PHOTOS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, PHOTO_ALBUM_ID, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ALBUM_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PHOTO_ALBUMS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, DATA BLOB, PRIMARY KEY(PAGE, POSITION))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PHOTO_COMMENTS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, PHOTO_ID INTEGER, PHOTO_ALBUM_ID, COMMENTER_PROFILE_ID, DATA BLOB, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ID, PHOTO_ALBUM_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS PHOTO_VOTES(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PHOTO_ID INTEGER, ALBUM_ID, DATA BLOB, PUT_TIME TIMESTAMP, PRIMARY KEY(PAGE, POSITION, PHOTO_ID, ALBUM_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS photo_comments_2("
                + "id INTEGER,"
                + "profile_id INTEGER, "
                + "photo_id INTEGER,"
                + "album_id INTEGER,"
                + "page INTEGER,"
                + "position INTEGER,"
                + "sender_profile_id INTEGER,"
                + "txt TEXT,"
                + "put_timestamp INTEGER,"
                + "PRIMARY KEY(profile_id, photo_id, album_id, page, position)"
                + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS SYSTEM_EVENTS(PAGE INTEGER, POSITION INTEGER, TXT TEXT, IMG TEXT, BTN_TXT TEXT, BTN_URL TEXT, PUT_DATE TIMESTAMP, PRIMARY KEY(PAGE, POSITION))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS EVENTS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, EVENT_TYPE INTEGER, PROFILE_FROM_ID INTEGER, PROFILE_TO_ID INTEGER, SOURCE_ID INTEGER, PHOTO_URL TEXT, ALBUM_ID INTEGER, MESSAGE TEXT, PUT_TIME TIMESTAMP, PHOTO_USER_ID INTEGER, ANONYMOUS INTEGER, GIFT_ID INTEGER, PRIMARY KEY(PAGE, POSITION))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS EVENT_PHOTOS(PHOTO_ID INTEGER, ALBUM_ID, EVENT_ID INTEGER, PRIMARY KEY(PHOTO_ID, ALBUM_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS GIFTS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, GIFT_ID INTEGER, URL TEXT, TITLE TEXT, DESCRIPTION TEXT, ANON INTEGER, PRIV, INTEGER, MSG INTEGER, VISIBLE INTEGER, USER_PROFILE_ID INTEGER, PUT_DATE TIMESTAMP, DELETED INTEGER, PRICE INTEGER, ITEM_ID INTEGER, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, GIFT_ID))");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS time_tracker(\n"
                + "             group_name TEXT,\n"
                + "             name TEXT,\n"
                + "             val BIGINT,\n"
                + "             PRIMARY KEY (group_name, name)\n"
                + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS pricing(\n"
                + "             name TEXT,\n"
                + "             variant INTEGER,\n"
                + "             cost INTEGER,\n"
                + "             discount INTEGER,\n"
                + "             param INTEGER,\n"
                + "             PRIMARY KEY (name, variant)\n"
                + ")");
        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS status_comments(\n"
                + "             page INTEGER,\n"
                + "             position INTEGER,\n"
                + "             parent_profile_id INTEGER,\n"
                + "             profile_id INTEGER,\n"
                + "             id INTEGER,\n"
                + "             put_date INTEGER,\n"
                + "             text TEXT,\n"
                + "             PRIMARY KEY(page, position, parent_profile_id)\n"
                + ")"
        );

        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS sticker_groups(\n"
                + "             id INTEGER,\n"
                + "             name TEXT\n, "
                + "             url TEXT\n, "
                + "             available INTEGER,"
                + "             PRIMARY KEY(id)"
                + ")"
        );

        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS sticker_datas(\n"
                + "             id INTEGER,\n"
                + "             group_id INTEGER,"
                + "             url TEXT\n, "
                + "             PRIMARY KEY(id, group_id)"
                + ")"
        );

        tableCreateSqls.add("CREATE TABLE IF NOT EXISTS history_sticker_datas(\n"
                + "             id INTEGER,\n"
                + "             group_id INTEGER,"
                + "             url TEXT\n, "
                + "             PRIMARY KEY(id, group_id)"
                + ")"
        );

        // The indexes come after all the table statements because each one names a table created
        // above.
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS LOG_TYPE_IDX ON LOGS(LOG_TYPE)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS MESSAGE_ATTACHMENTS_PROFILE_ID_IDX ON MESSAGE_ATTACHMENTS(PROFILE_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS DIALOGS_PROFILE_ID_IDX ON DIALOGS(PROFILE_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS FRIENDS_PROFILE_ID_IDX ON FRIENDS(PROFILE_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS GUESTS_PROFILE_ID_LIST_TYPE_IDX ON GUESTS(PROFILE_ID, LIST_TYPE)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS SYMPATHY_PROFILE_ID_IDX ON SYMPATHY(PROFILE_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS PHOTOS_PROFILE_ID_PHOTO_ALBUM_ID_IDX ON PHOTOS(PROFILE_ID, PHOTO_ALBUM_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS PHOTO_ALBUMS_PROFILE_ID_IDX ON PHOTO_ALBUMS(PROFILE_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS PHOTO_COMMENTS_PHOTO_ID_PHOTO_ALBUM_ID_IDX ON PHOTO_COMMENTS(PHOTO_ID, PHOTO_ALBUM_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS EVENT_ID_IDX ON EVENTS(ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS EVENT_PHOTO_EVENT_ID_IDX ON EVENT_PHOTOS(EVENT_ID)");
        tableCreateSqls.add("CREATE INDEX IF NOT EXISTS photo_comments_2_idx ON photo_comments_2(profile_id, photo_id, album_id)");

        for (String sql : tableCreateSqls)
        {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Only a later setName that changes the active database calls listeners, so a new listener
     * hears nothing about the current one.
     */
    public void addOnDatabaseChangedListener(OnDatabaseChangedListener listener)
    {
        onDatabaseChangedListeners.add(listener);
    }

    public void removeOnDatabaseChangedListener(OnDatabaseChangedListener listener)
    {
        onDatabaseChangedListeners.remove(listener);
    }


    /**
     * Each call wraps a new TaborDatabaseConnection. The helper returns the same SQLiteDatabase
     * while it stays open.
     */
    public TaborDatabaseConnection getWritableDatabase()
    {
        // Reopens under the same name if the database file has gone from disk. A null name means
        // the in-memory fallback from setName, which has no file to check.
        if (innerDatabase.getDatabaseName() != null && !innerDatabase.getDatabaseFile().exists())
        {
            recreateDatabase();
        }
        return innerDatabase.getWritableDatabaseConnection();
    }

    /**
     * Applies the same missing-file check as getWritableDatabase. The check goes through
     * InnerDatabase.getDatabaseFile, which opens the database for writing even on this read path.
     */
    public TaborDatabaseConnection getReadableDatabase()
    {
        if (innerDatabase.getDatabaseName() != null)
        {
            if (!innerDatabase.getDatabaseFile().exists())
            {
                recreateDatabase();
            }
        }
        return innerDatabase.getReadableDatabaseConnection();
    }

    /**
     * Drops the current cache entry so setName cannot find it and must build a new helper, which
     * creates a new file and runs onCreate. It uses the helper's logical name rather than its
     * path, so the full fallback order is tried again and listeners are notified.
     */
    private void recreateDatabase()
    {
        String databaseName = innerDatabase.name;
        // The key must match the one setName builds exactly, or setName would find the old helper
        // and return early.
        innerDatabaseCache.remove(databaseName + "_" + versionName);
        setName(databaseName);
    }

    public void setDefaultName()
    {
        setName("default");
    }

    /**
     * An empty name maps to "default", so setName("") and setDefaultName() share one cache entry.
     */
    public void setName(String name)
    {
        if (name.isEmpty())
        {
            name = "default";
        }
        String key = name + "_" + versionName;
        // A cached helper is reused without being reopened. Listeners fire only if it differs from
        // the active one, so selecting the current name again does nothing.
        if (innerDatabaseCache.containsKey(key))
        {
            if (innerDatabase == innerDatabaseCache.get(key))
            {
                return;
            }
            innerDatabase = innerDatabaseCache.get(key);
            for (OnDatabaseChangedListener listener : onDatabaseChangedListeners)
            {
                listener.onDatabaseChanged(this);
            }
            return;
        }

        // The first choice is a file in the cache directory. Calling getWritableDatabase forces
        // the open here, so a failure falls through to the next choice instead of surfacing on
        // first use.
        try
        {
            innerDatabase = new InnerDatabase(context, cachePath(key), name);
            innerDatabase.getWritableDatabase();
        }
        catch (Exception e)
        {
            try
            {
                // The second choice passes the bare key as the name, which SQLiteOpenHelper
                // resolves inside the app's default database directory.
                innerDatabase = new InnerDatabase(context, key, name);
                innerDatabase.getWritableDatabase();
            }
            catch (Exception ee)
            {
                // The last choice is a null name, which SQLiteOpenHelper treats as an in-memory
                // database. It is not opened here. Its getDatabaseName() is null, which the
                // getters test to skip the file check.
                innerDatabase = new InnerDatabase(context, null, name);
            }
        }
        // The helper is cached whichever choice succeeded, so switching back to this name later
        // reuses it without retrying the cache-directory path.
        innerDatabaseCache.put(key, innerDatabase);
        for (OnDatabaseChangedListener listener : onDatabaseChangedListeners)
        {
            listener.onDatabaseChanged(this);
        }
    }

    /**
     * Delegates to the active helper, which opens the database for writing to read its path.
     */
    public File getDatabaseFile()
    {
        return innerDatabase.getDatabaseFile();
    }

    /**
     * For name "chat" and versionName "v", the key "chat_v" gives the file
     * <cacheDir>/TABOR_DBchat_v.
     */
    private String cachePath(String name)
    {
        return new File(context.getCacheDir(), PREFIX + name).getAbsolutePath();
    }

    /**
     * Always passes schema version 1 and a null cursor factory. Whatever the path, the logical
     * name is kept separately.
     */
    private final class InnerDatabase extends SQLiteOpenHelper
    {
        /**
         * The name as given to setName, without versionName. recreateDatabase reads it to rebuild
         * the same key.
         */
        private final String name;

        InnerDatabase(Context context, String path, String name)
        {
            super(context, path, null, 1);
            this.name = name;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase)
        {
            TaborDatabase.this.onCreate(sqLiteDatabase);
        }

        @Override
        public void onConfigure(SQLiteDatabase db)
        {
            super.onConfigure(db);
            runPragma(db, "PRAGMA synchronous=OFF");
            try
            {
                runPragma(db, "PRAGMA journal_mode=MEMORY");
            }
            catch (Exception ignored)
            {

            }
        }

        private void runPragma(SQLiteDatabase db, String sql)
        {
            Cursor cursor = db.rawQuery(sql, null);
            try
            {
                cursor.moveToFirst();
            }
            finally
            {
                cursor.close();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
        {
        }

        TaborDatabaseConnection getWritableDatabaseConnection()
        {
            return new TaborDatabaseConnection(getWritableDatabase());
        }

        TaborDatabaseConnection getReadableDatabaseConnection()
        {
            return new TaborDatabaseConnection(getReadableDatabase());
        }

        /**
         * If the helper's database is already open, this returns its path even after the file was
         * deleted. The outer getters detect exactly that case.
         */
        public File getDatabaseFile()
        {
            String path = getWritableDatabase().getPath();
            return new File(path);
        }
    }

    /**
     * Called synchronously inside setName after innerDatabase has been replaced, with this
     * TaborDatabase as the argument.
     */
    public interface OnDatabaseChangedListener
    {
        void onDatabaseChanged(TaborDatabase database);
    }
}
