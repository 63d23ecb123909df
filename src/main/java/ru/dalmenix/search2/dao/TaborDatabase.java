/*
 * Keeps a per-name SQLite cache file for the app. setName or setDefaultName opens a helper on the
 * file name_versionName.usr, falls back to an in-memory database if opening fails, and then
 * notifies each registered listener. Callers reach the data through readDatabase or writeDatabase,
 * which pass a TaborDatabaseConnection to a callback while this object's lock is held. Before a
 * connection is handed out, a missing file is detected and the database is reopened under the same
 * name, which reruns onCreate to rebuild the schema. innerDatabase is null until setName runs, so
 * setName or setDefaultName must be called first.
 */
package ru.dalmenix.search2.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaborDatabase {
    public static String LOG_TAG = TaborDatabase.class.getSimpleName();

    /**
     * Called after each setName completes, including the implicit setName made when a missing file
     * is recreated.
     */
    public interface OnDatabaseChangedListener {
        public void onDatabaseChanged(TaborDatabase taborDatabase);
    }

    /**
     * Callback that receives a connection from readDatabase or writeDatabase; the TaborDatabase
     * lock is held only while run executes.
     */
    interface TaborDatabaseConnectionRunnable {
        void run(TaborDatabaseConnection connection);
    }

    /**
     * A HashSet, so adding the same listener twice registers it once, and listeners are notified
     * in no fixed order; the set itself is not synchronized.
     */
    private final Set<OnDatabaseChangedListener> onDatabaseChangedListeners = new HashSet<>();

    /**
     * Appended to every database name, so changing it makes setName open a different file, which
     * onCreate builds from scratch; the helper's own schema version stays at 1.
     */
    private final String versionName;
    private final Context context;
    /**
     * Null until the first setName; on each later setName the old helper is closed and replaced.
     */
    private InnerDatabase innerDatabase;

    public TaborDatabase(Context context, String versionName) {
        this.context = context;
        this.versionName = versionName;
    }

    /**
     * Used when the file for the current name has vanished. It closes the helper, deletes any
     * leftover file and reopens under the same logical name (without the version suffix). That
     * recreates the file and schema and fires the listeners.
     */
    private void recreateDatabase() {
        innerDatabase.close();
        innerDatabase.dropFile();
        setName(innerDatabase.getName());
    }

    /**
     * Synchronized on this object, the same lock writeDatabase uses, so read and write callbacks
     * never overlap each other; both get their connection from getWritableDatabase.
     */
    public synchronized void readDatabase(TaborDatabaseConnectionRunnable runnable) {
        runnable.run(getWritableDatabase());
    }

    public synchronized void writeDatabase(TaborDatabaseConnectionRunnable runnable) {
        runnable.run(getWritableDatabase());
    }

    public void addOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        onDatabaseChangedListeners.add(listener);
    }

    public void removeOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        onDatabaseChangedListeners.remove(listener);
    }

    /**
     * Deletes every file in the app's database directory whose name ends in .usr or .usr-journal,
     * covering the files of all names and versions and not only the open one. The directory is
     * found as the parent of the path for the name "db". A failed delete is logged and the loop
     * goes on; any other exception ends the method and is logged.
     */
    public void removeAllDatabaseFiles() {
        try {
            File dir = context.getDatabasePath("db").getParentFile();

            if (dir != null) {
                // Example: "default_7.usr" and "default_7.usr-journal" both match, while
                // "other.db" is kept.
                File[] contents = dir.listFiles(pathname -> pathname.getName().endsWith(".usr") || pathname.getName().endsWith(".usr-journal"));
                if (contents != null) {
                    for (File f : contents) {
                        if (!f.delete()) {
                            Log.d(LOG_TAG, "Can't remove file " + f.getAbsolutePath());
                        } else {
                            Log.d(LOG_TAG, "Removed file " + f.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Can't remove files " + e.getMessage());
        }
    }

    public void setDefaultName() {
        setName("default");
    }

    /**
     * Null or empty names become "default". Example: name "42" with versionName "7" gives database
     * name "42_7" and file "42_7.usr".
     */
    public void setName(String name) {
        if (name == null || name.isEmpty()) {
            name = "default";
        }
        String databaseName = name + "_" + versionName;
        // The previous helper is closed first; a failure to close is printed and ignored so the
        // switch still happens.
        if (innerDatabase != null)
            try {
                innerDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        try {
            innerDatabase = new InnerDatabase(context, databaseName, name);
            // Opening at once makes onCreate, or any open error, happen inside this try rather
            // than on first use.
            innerDatabase.getWritableDatabase();
        } catch (Exception e) {
            //Try create temp database if error
            e.printStackTrace();

            // A null file name gives SQLiteOpenHelper an in-memory database that keeps the logical
            // name but loses its data when closed; hasDatabase reports true for it, so it is never
            // recreated.
            innerDatabase = new InnerDatabase(context, null, name);
        }
        // Listeners run on the calling thread once the new helper is in place, even when the
        // in-memory fallback was taken.
        for (OnDatabaseChangedListener listener : onDatabaseChangedListeners) {
            listener.onDatabaseChanged(this);
        }
    }

    /**
     * If the file was deleted while the helper was open, for example by removeAllDatabaseFiles or
     * debugDropDatabase, the database is recreated under the same name before a connection is
     * returned.
     */
    public TaborDatabaseConnection getReadableDatabase() {
        if (!innerDatabase.hasDatabase()) {
            recreateDatabase();
        }
        return innerDatabase.getReadableDatabaseConnection();
    }

    /**
     * Same existence check as getReadableDatabase; each call wraps the helper's SQLiteDatabase in
     * a new TaborDatabaseConnection.
     */
    public TaborDatabaseConnection getWritableDatabase() {
        if (!innerDatabase.hasDatabase()) {
            recreateDatabase();
        }
        return innerDatabase.getWritableDatabaseConnection();
    }

    /**
     * Deletes the current file and switches to the "default" name, unlike recreateDatabase, which
     * keeps the current name. If the current name is already "default", this simply yields a
     * freshly created default file.
     */
    public void deleteAndSetDefault() {
        innerDatabase.close();
        innerDatabase.dropFile();
        setDefaultName();
    }

    /**
     * Deletes the file without closing the helper; the next getReadableDatabase or
     * getWritableDatabase finds it missing and recreates it.
     */
    public void debugDropDatabase() {
        innerDatabase.dropFile();
    }

    /**
     * SQLiteOpenHelper bound to one file; it keeps the logical name for recreateDatabase and the
     * file name for existence checks and deletion.
     */
    private final class InnerDatabase extends SQLiteOpenHelper {
        private final String name;
        private final String path;

        /**
         * name is the versioned database name, or null for an in-memory database; cacheName is the
         * unversioned name returned by getName.
         */
        InnerDatabase(Context context, String name, String cacheName) {
            super(context, name != null ? name + ".usr" : null, null, 1);
            this.name = cacheName;
            this.path = name != null ? name + ".usr" : null;
        }

        /**
         * Errors are printed and swallowed, and a file that is already gone is left alone.
         */
        public void dropFile() {
            try {
                File file = context.getDatabasePath(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getName() {
            return name;
        }

        TaborDatabaseConnection getReadableDatabaseConnection() {
            return new TaborDatabaseConnection(getReadableDatabase());
        }

        TaborDatabaseConnection getWritableDatabaseConnection() {
            return new TaborDatabaseConnection(getWritableDatabase());
        }

        /**
         * An in-memory helper has no file and always counts as present. A file helper counts as
         * present only if its file exists, and an error while checking counts as missing, which
         * leads the callers to recreate the database.
         */
        public boolean hasDatabase() {
            if (getDatabaseName() == null) {
                return true;
            }
            try {
                File file = context.getDatabasePath(path);
                return file.exists();
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            DatabaseManager.runPragma(db, "PRAGMA synchronous=OFF");
            try {
                DatabaseManager.runPragma(db, "PRAGMA journal_mode=MEMORY");
            } catch (Exception ignored) {
            }
        }

        /**
         * Delegates to the outer onCreate, which SQLiteOpenHelper calls only when the opened
         * database has no schema version yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            TaborDatabase.this.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Builds the full schema. Every statement uses IF NOT EXISTS, so running it again against a
     * partly built file is harmless. An exception from execSQL stops the loop and propagates to
     * whoever opened the helper.
     */
    public void onCreate(SQLiteDatabase db) {
        List<String> scripts = new ArrayList<>();

        scripts.add("CREATE TABLE IF NOT EXISTS REFILL_TYPES(" +
                "ID INTEGER, " +
                "PRIMARY KEY(ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS GENERATORS(" +
                "NAME TEXT, " +
                "GEN INTEGER, " +
                "PRIMARY KEY(NAME)" +
                ")");

        // LOGS rows get increasing ids from AUTOINCREMENT, and LOG_TYPE is indexed further down.
        scripts.add("CREATE TABLE IF NOT EXISTS LOGS(" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "PUT_DATE TIMESTAMP, " +
                "DATA BLOB, " +
                "LOG_TYPE TEXT, " +
                "SHORT_DATA TEXT, " +
                "LOG_STATE INTEGER" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PROFILES(" +
                "ID INTEGER PRIMARY KEY, " +
                "PROFILE_INFO BLOB" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS BITMAPS(" +
                "KEY VARCHAR(1024) PRIMARY KEY, "
                + "DATA BLOB"
                + ")");

        // MESSAGES_PHOTO_URLS and MESSAGE_ATTACHMENTS have no primary key, so inserting the same
        // row twice stores it twice.
        scripts.add("CREATE TABLE IF NOT EXISTS MESSAGES_PHOTO_URLS(" +
                "PROFILE_ID INTEGER, " +
                "MESSAGE_ID INTEGER, " +
                "PHOTO_ID INTEGER, " +
                "URL VARCHAR(1024)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS MESSAGE_ATTACHMENTS(" +
                "PROFILE_ID INTEGER, " +
                "PHOTO_ID INTEGER, " +
                "TAG TEXT, " +
                "THUMB TEXT, " +
                "ERROR TEXT" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS COUNTERS(" +
                "COUNTER_TYPE INTEGER PRIMARY KEY, " +
                "VALUE INTEGER" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS CALL_PERMISSIONS(" +
                "ID TEXT, " +
                "PUT_DATE TIMESTAMP, " +
                "TYPE INTEGER, " +
                "DIR INTEGER, " +
                "DATA BLOB, " +
                "PROFILE_ID INTEGER, " +
                "PRIMARY KEY(ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS CALL_HISTORY(" +
                "ID TEXT, " +
                "PUT_DATE TIMESTAMP, " +
                "DATA BLOB, " +
                "PRIMARY KEY(ID)" +
                ")");

        // LOCAL_ID is the local key, and MESSAGE_ID is an ordinary column with no uniqueness rule
        // here.
        scripts.add("CREATE TABLE IF NOT EXISTS MESSAGES(" +
                "LOCAL_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "PROFILE_ID INTEGER, " +
                "FROM_ID INTEGER, " +
                "MESSAGE_ID INTEGER, " +
                "MESSAGE TEXT, " +
                "PUT_TIME TIMESTAMP, " +
                "UNREAD INTEGER, " +
                "VOICE_URL TEXT, " +
                "VOICE_DURATION INTEGER, " +
                "POST_ID INTEGER, " +
                "CALL_DIRECTION INTEGER, " +
                "CALL_TYPE INTEGER, " +
                "CALL_DURATION INTEGER, " +
                "CALL_STATUS INTEGER, " +
                "IS_EDITED INTEGER" +
                ")");

        // DIALOGS, FRIENDS and GUESTS key each row by page, position and list type, so the same
        // slot can hold different entries in different lists.
        scripts.add("CREATE TABLE IF NOT EXISTS DIALOGS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "MESSAGES_COUNT INTEGER, " +
                "LIST_TYPE INTEGER, " +
                "PRIMARY KEY(PAGE, POSITION, LIST_TYPE)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS FRIENDS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "LIST_TYPE INTEGER, " +
                "PRIMARY KEY(PAGE, POSITION, LIST_TYPE)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS GUESTS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "GUEST_TIME TIMESTAMP, " +
                "INVISIBLE INTEGER, " +
                "LIST_TYPE INTEGER, " +
                "PRIMARY KEY(PAGE, POSITION, LIST_TYPE)" +
                ")");


        scripts.add("CREATE TABLE IF NOT EXISTS LIKES_FOR_FEEDS(" +
                "POST_ID INTEGER, " +
                "IS_LIKED_BY_ME INTEGER, " +
                "IS_DISLIKED_BY_ME INTEGER, " +
                "PRIMARY KEY(POST_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS FAVORITES_POSTS(" +
                "POST_ID INTEGER, " +
                "IS_IN_FAVORITES INTEGER, " +
                "PRIMARY KEY(POST_ID)" +
                ")");

        // Keyed by POSITION alone, so each position holds a single item whatever its PROFILE_ID.
        scripts.add("CREATE TABLE IF NOT EXISTS CREATE_POST_STATE(" +
                "PROFILE_ID INTEGER, " +
                "POSITION INTEGER, " +
                "ITEM BLOB, " +
                "PRIMARY KEY(POSITION)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS SYMPATHY(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "TYPE INTEGER, " +
                "PRIMARY KEY (PAGE, POSITION, TYPE)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PHOTO_INFO(" +
                "ID INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "PHOTO_ALBUM_ID INTEGER, " +
                "DATA BLOB, " +
                "IS_PRIMARY INTEGER, " +
                "PRIMARY KEY(ID, PROFILE_ID, PHOTO_ALBUM_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PHOTOS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "ID INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "PHOTO_ALBUM_ID, " +
                "PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ALBUM_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PHOTO_ALBUMS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "ID INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "DATA BLOB, " +
                "PRIMARY KEY(PAGE, POSITION)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PHOTO_COMMENTS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "ID INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "PHOTO_ID INTEGER, " +
                "PHOTO_ALBUM_ID, " +
                "COMMENTER_PROFILE_ID, " +
                "DATA BLOB, " +
                "PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ID, PHOTO_ALBUM_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS PHOTO_VOTES(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "ID INTEGER, " +
                "PHOTO_ID INTEGER, " +
                "ALBUM_ID, " +
                "DATA BLOB, " +
                "PUT_TIME TIMESTAMP, " +
                "PRIMARY KEY(PAGE, POSITION, PHOTO_ID, ALBUM_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS photo_comments_2(" +
                "id INTEGER," +
                "profile_id INTEGER, " +
                "photo_id INTEGER," +
                "album_id INTEGER," +
                "page INTEGER," +
                "position INTEGER," +
                "sender_profile_id INTEGER," +
                "txt TEXT," +
                "put_timestamp INTEGER," +
                "PRIMARY KEY(profile_id, photo_id, album_id, page, position)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS SYSTEM_EVENTS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "TXT TEXT, " +
                "IMG TEXT, " +
                "BTN_TXT TEXT, " +
                "BTN_URL TEXT, " +
                "PUT_DATE TIMESTAMP, " +
                "PRIMARY KEY(PAGE, POSITION)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS EVENTS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "ID INTEGER, " +
                "EVENT_TYPE INTEGER, " +
                "PROFILE_FROM_ID INTEGER, " +
                "PROFILE_TO_ID INTEGER, " +
                "SOURCE_ID INTEGER, " +
                "PHOTO_URL TEXT, " +
                "ALBUM_ID INTEGER, " +
                "MESSAGE TEXT, " +
                "PUT_TIME TIMESTAMP, " +
                "PHOTO_USER_ID INTEGER, " +
                "ANONYMOUS INTEGER, " +
                "GIFT_ID INTEGER, " +
                "PHOTO_BLOCK_REASON INTEGER, " +
                "PRIMARY KEY(PAGE, POSITION)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS EVENT_PHOTOS(" +
                "PHOTO_ID INTEGER, " +
                "ALBUM_ID, " +
                "EVENT_ID INTEGER, " +
                "PRIMARY KEY(PHOTO_ID, ALBUM_ID)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS GIFTS(" +
                "PAGE INTEGER, " +
                "POSITION INTEGER, " +
                "PROFILE_ID INTEGER, " +
                "GIFT_ID INTEGER, " +
                "URL TEXT, " +
                "TITLE TEXT, " +
                "DESCRIPTION TEXT, " +
                "ANON INTEGER, " +
                "PRIV, INTEGER, " +
                "MSG INTEGER, " +
                "VISIBLE INTEGER, " +
                "USER_PROFILE_ID INTEGER, " +
                "PUT_DATE TIMESTAMP, " +
                "DELETED INTEGER, " +
                "PRICE INTEGER, " +
                "ITEM_ID INTEGER, " +
                "PRIMARY KEY(PAGE, POSITION, PROFILE_ID, GIFT_ID)" +
                ")");

        // time_tracker holds one value per pair of group_name and name.
        scripts.add("CREATE TABLE IF NOT EXISTS time_tracker(\n" +
                "             group_name TEXT,\n" +
                "             name TEXT,\n" +
                "             val BIGINT,\n" +
                "             PRIMARY KEY (group_name, name)\n" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS pricing(\n" +
                "             name TEXT,\n" +
                "             type INTEGER,\n" +
                "             variant INTEGER,\n" +
                "             cost INTEGER,\n" +
                "             discount INTEGER,\n" +
                "             param INTEGER,\n" +
                "             PRIMARY KEY (name, type, variant)\n" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS status_comments(\n" +
                "             page INTEGER,\n" +
                "             position INTEGER,\n" +
                "             parent_profile_id INTEGER,\n" +
                "             profile_id INTEGER,\n" +
                "             id INTEGER,\n" +
                "             put_date INTEGER,\n" +
                "             text TEXT,\n" +
                "             PRIMARY KEY(page, position, parent_profile_id)\n" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS sticker_groups(\n" +
                "             id INTEGER,\n" +
                "             name TEXT\n" +
                ",              url TEXT\n" +
                ",              available INTEGER," +
                "             PRIMARY KEY(id)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS sticker_datas(\n" +
                "             id INTEGER,\n" +
                "             group_id INTEGER," +
                "             url TEXT\n" +
                ",              PRIMARY KEY(id, group_id)" +
                ")");

        scripts.add("CREATE TABLE IF NOT EXISTS history_sticker_datas(\n" +
                "             id INTEGER,\n" +
                "             group_id INTEGER," +
                "             url TEXT\n" +
                ",              last_use_time TIMESTAMP\n" +
                ",              PRIMARY KEY(id, group_id)" +
                ")");

        // Indexes
        scripts.add("CREATE INDEX IF NOT EXISTS LOG_TYPE_IDX ON LOGS(LOG_TYPE)");

        // These indexes serve lookups by profile or photo columns that are not a leading part of
        // their tables' primary keys; MESSAGE_ATTACHMENTS has no primary key at all.
        scripts.add("CREATE INDEX IF NOT EXISTS MESSAGE_ATTACHMENTS_PROFILE_ID_IDX ON MESSAGE_ATTACHMENTS(PROFILE_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS DIALOGS_PROFILE_ID_IDX ON DIALOGS(PROFILE_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS FRIENDS_PROFILE_ID_IDX ON FRIENDS(PROFILE_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS GUESTS_PROFILE_ID_LIST_TYPE_IDX ON GUESTS(PROFILE_ID, LIST_TYPE)");
        scripts.add("CREATE INDEX IF NOT EXISTS SYMPATHY_PROFILE_ID_IDX ON SYMPATHY(PROFILE_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS PHOTOS_PROFILE_ID_PHOTO_ALBUM_ID_IDX ON PHOTOS(PROFILE_ID, PHOTO_ALBUM_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS PHOTO_ALBUMS_PROFILE_ID_IDX ON PHOTO_ALBUMS(PROFILE_ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS PHOTO_COMMENTS_PHOTO_ID_PHOTO_ALBUM_ID_IDX ON PHOTO_COMMENTS(PHOTO_ID, PHOTO_ALBUM_ID)");

        scripts.add("CREATE INDEX IF NOT EXISTS EVENT_ID_IDX ON EVENTS(ID)");
        scripts.add("CREATE INDEX IF NOT EXISTS EVENT_PHOTO_EVENT_ID_IDX ON EVENT_PHOTOS(EVENT_ID)");

        scripts.add("CREATE INDEX IF NOT EXISTS photo_comments_2_idx " +
                "ON photo_comments_2(profile_id, photo_id, album_id)");

        // The list is run in the order it was built, so each index statement runs after the
        // statement that creates its table.
        for (String script : scripts) {
            db.execSQL(script);
        }
    }
}
