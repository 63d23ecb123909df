/*
 * Keeps one SQLiteOpenHelper per profile, for a database whose name combines the profile name with
 * the fixed suffix, and hands out DatabaseWrapper handles to it. open must run before any other
 * access, because helper starts null and both the open and the reset paths dereference it.
 * openReadable and openWritable rebuild the database through resetDatabase when its file has
 * vanished. resetDatabase re-enters open, which swaps in a new helper and calls the reopen
 * listeners. Key listeners are a separate channel: callers register them per key name and fire
 * them with notifyKeyListeners.
 */
package ru.dalmenix.search2.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import common.StringUtils;

public final class DatabaseManager {

    /**
     * Used to resolve database file paths and to build each DatabaseHelper.
     */
    @NonNull
    public final Context context;
    /**
     * Appended after the profile name in every database name, so managers with different suffixes
     * keep separate files for the same profile.
     */
    @NonNull
    public final String suffix;

    /**
     * Null until the first open and replaced on every open, including the one made by
     * resetDatabase, so a reference kept from before may point to a closed helper.
     */
    @Nullable
    public DatabaseHelper helper;
    /**
     * A set, so registering the same listener twice has no extra effect; its members are called
     * after every open.
     */
    @NonNull
    public final HashSet<ReopenListener> reopenListeners = new HashSet<>();
    /**
     * Maps a key name to its listeners. A key stays in the map only while it has at least one
     * listener, because removeKeyListener drops emptied sets.
     */
    @NonNull
    public final HashMap<String, Set<KeyListener2>> keyListeners = new HashMap<>();

    public DatabaseManager(@NonNull Context context, @NonNull String suffix) {
        this.context = context;
        this.suffix = suffix;
    }

    /**
     * Adds reopen listener
     * @param listener Listener to add
     */
    public void addReopenListener(@NonNull ReopenListener listener) {
        reopenListeners.add(listener);
    }

    /**
     * Adds key listener
     * @param key Key name
     * @param listener Listener to add
     */
    public void addKeyListener(@NonNull String key, @NonNull KeyListener2 listener) {
        // The set is created lazily on the first registration for a key, and HashSet makes a
        // repeat registration of one listener a no-op.
        Set<KeyListener2> listeners = keyListeners.get(key);
        if (listeners == null) {
            listeners = new HashSet<>();
            keyListeners.put(key, listeners);
        }
        listeners.add(listener);
    }

    /**
     * Returns database access
     * @return Database access
     */
    @NonNull
    public DatabaseWrapper openReadable() {
        // A helper with a null database name uses SQLite's in-memory database, which has no file
        // to check, so it counts as existing. Otherwise the file is looked up in the context's
        // database directory. If it is missing, or the lookup throws, the database is treated as
        // gone and rebuilt with resetDatabase, so a deleted file yields a freshly created schema.
        boolean exists;
        DatabaseHelper helper = this.helper;
        if (helper.getDatabaseName() == null) {
            exists = true;
        } else {
            exists = false;
            try {
                File file = context.getDatabasePath(helper.fileName);
                if (file.exists()) {
                    exists = true;
                }
            } catch (Exception ignore) { }
        }
        if (!exists) {
            resetDatabase();
        }
        // Reads the field again instead of the local copy, because resetDatabase may have replaced
        // this.helper with a new helper and closed the old one.
        return new DatabaseWrapper(this.helper.getReadableDatabase());
    }

    /**
     * Returns database access for writing
     * @return Database access for writing
     */
    @NonNull
    public DatabaseWrapper openWritable() {
        // Same existence check and rebuild as openReadable; only the kind of handle requested from
        // the helper differs.
        boolean exists;
        DatabaseHelper helper = this.helper;
        if (helper.getDatabaseName() == null) {
            exists = true;
        } else {
            exists = false;
            try {
                File file = context.getDatabasePath(helper.fileName);
                if (file.exists()) {
                    exists = true;
                }
            } catch (Exception ignore) { }
        }
        if (!exists) {
            resetDatabase();
        }
        // As in openReadable, the field is re-read after a possible reset.
        return new DatabaseWrapper(this.helper.getWritableDatabase());
    }

    /**
     * Notifies about change of key
     * @param key Changed key
     */
    public void notifyKeyListeners(@NonNull String key) {
        // An unknown key, or one whose listeners were all removed, does nothing. Iterating over a
        // copy lets a listener add or remove listeners during its callback without disturbing the
        // loop. An exception from one listener is swallowed so the remaining ones are still
        // called.
        Set<KeyListener2> listeners = keyListeners.get(key);
        if (listeners != null) {
            for (KeyListener2 listener : new HashSet<>(listeners)) {
                try {
                    listener.onKeyChanged();
                } catch (Exception ignore) { }
            }
        }
    }

    /**
     * Performs task on database for reading
     * @param task Task for database access
     */
    public synchronized void readWith(@NonNull DatabaseTask task) {
        // readWith and writeWith both synchronize on this manager, so tasks passed to either run
        // one at a time. This one hands the task the same writable handle that writeWith does.
        task.execute(openWritable());
    }

    /**
     * Deletes file with database and have it recreated
     */
    public void resetDatabase() {
        // Closing first releases the connection before the file is removed. open then builds a new
        // helper for the same profile, which recreates the schema through onCreate and notifies
        // the reopen listeners. Requires an earlier open, since helper is used here without a null
        // check.
        helper.close();
        helper.deleteDatabaseFile();
        open(helper.profileName);
    }

    /**
     * Removes previously attached key listener
     * @param key Key name
     * @param listener Listener to remove
     */
    public void removeKeyListener(@NonNull String key, @NonNull KeyListener2 listener) {
        // Removing the last listener of a key drops the key entirely. Removing a listener that is
        // absent, or from an unknown key, changes nothing.
        Set<KeyListener2> listeners = keyListeners.get(key);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                keyListeners.remove(key);
            }
        }
    }

    /**
     * Opens database
     * @param profileName Name of profile
     */
    public void open(@Nullable String profileName) {
        Context context = this.context;
        // A null or empty profile name maps to "default", so open(null), open("") and
        // open("default") all open the same database.
        if (profileName == null || profileName.isEmpty()) {
            profileName = "default";
        }

        // StringUtils builds the base name from the profile name, the separator "_" and suffix;
        // DatabaseHelper then appends ".usr" to form the file name.
        String dbName = StringUtils.withSeparator(profileName, "_").append(suffix).toString();
        // A failure while closing the previous helper is printed and ignored, so the reopen still
        // goes ahead.
        try {
            if (helper != null) {
                helper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper = new DatabaseHelper(context, dbName, profileName);
            // Forces the file to be opened or created now, which runs onConfigure and, for a new
            // file, onCreate. If any of that throws, the catch installs a helper with a null name,
            // which SQLite serves as an in-memory database, so later calls still work but nothing
            // persists.
            helper.getWritableDatabase();
        } catch(Exception e) {
            e.printStackTrace();
            helper = new DatabaseHelper(context, null, profileName);
        }
        // The listeners are called over a copy, so they may register or unregister during the
        // callback. Unlike key listeners, an exception here is not caught: it ends open and skips
        // the remaining listeners.
        for (ReopenListener listener : new HashSet<>(reopenListeners)) {
            listener.onReopened();
        }
    }

    /**
     * Executes task on database in writing mode
     * @param task Task for performing write operations in database
     */
    public synchronized void writeWith(@NonNull DatabaseTask task) {
        task.execute(openWritable());
    }

    /**
     * Task for database access
     */
    public interface DatabaseTask {
        /**
         * Receives the handle from readWith or writeWith while the manager's lock is held.
         */
        void execute(@NonNull DatabaseWrapper db);
    }

    /**
     * Listener for key changes in database
     */
    public interface KeyListener2 {
        /**
         * The changed key is not passed, so a listener registered under several keys cannot tell
         * which one fired.
         */
        void onKeyChanged();
    }

    /**
     * Reopen listener
     */
    public interface ReopenListener {
        /**
         * Called at the end of open, after helper has been replaced, including when the
         * replacement is the in-memory fallback or comes from resetDatabase.
         */
        void onReopened();
    }

    static void runPragma(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Database for work with database
     */
    public final class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Kept so that resetDatabase can reopen the same profile.
         */
        public final String profileName;
        /**
         * Null for the in-memory fallback. Otherwise it is the name given to SQLiteOpenHelper, and
         * the existence checks look for it on disk.
         */
        @Nullable
        public final String fileName;

        public DatabaseHelper(Context context, @Nullable String name, String profileName) {
            // The version is fixed at 1. A null name passes through unchanged, making
            // SQLiteOpenHelper use an in-memory database; otherwise ".usr" is added, e.g. name
            // "p_s" gives the file "p_s.usr".
            super(context, name == null ? null : (name + ".usr"), null, 1);
            this.profileName = profileName;
            this.fileName = name == null ? null : (name + ".usr");
        }

        public void deleteDatabaseFile() {
            // Deletes only the file named fileName. Any failure, including one from the path
            // lookup, is printed rather than thrown, so resetDatabase still goes on to open.
            try {
                File file = context.getDatabasePath(fileName);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigure(@NonNull SQLiteDatabase db) {
            // Runs on every open, before any create. synchronous=OFF stops SQLite from waiting for
            // disk syncs, and journal_mode=MEMORY keeps the rollback journal in RAM. A failure of
            // the journal setting is ignored, but a failure of the synchronous one propagates to
            // getWritableDatabase, where open falls back to the in-memory helper.
            super.onConfigure(db);
            runPragma(db, "PRAGMA synchronous=OFF");
            try {
                runPragma(db, "PRAGMA journal_mode=MEMORY");
            } catch (Exception ignore) { }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database has no schema yet. Every statement uses IF NOT EXISTS,
            // so running one again over existing tables is harmless.
            ArrayList<String> ddl = new ArrayList<>();
            ddl.add("CREATE TABLE IF NOT EXISTS REFILL_TYPES(ID INTEGER, PRIMARY KEY(ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS GENERATORS(NAME TEXT, GEN INTEGER, PRIMARY KEY(NAME))");
            ddl.add("CREATE TABLE IF NOT EXISTS LOGS(ID INTEGER PRIMARY KEY AUTOINCREMENT, PUT_DATE TIMESTAMP, DATA BLOB, LOG_TYPE TEXT, SHORT_DATA TEXT, LOG_STATE INTEGER)");
            ddl.add("CREATE TABLE IF NOT EXISTS PROFILES(ID INTEGER PRIMARY KEY, PROFILE_INFO BLOB)");
            ddl.add("CREATE TABLE IF NOT EXISTS BITMAPS(KEY VARCHAR(1024) PRIMARY KEY, DATA BLOB)");
            ddl.add("CREATE TABLE IF NOT EXISTS MESSAGES_PHOTO_URLS(PROFILE_ID INTEGER, MESSAGE_ID INTEGER, PHOTO_ID INTEGER, URL VARCHAR(1024))");
            ddl.add("CREATE TABLE IF NOT EXISTS MESSAGE_ATTACHMENTS(PROFILE_ID INTEGER, PHOTO_ID INTEGER, TAG TEXT, THUMB TEXT, ERROR TEXT)");
            ddl.add("CREATE TABLE IF NOT EXISTS COUNTERS(COUNTER_TYPE INTEGER PRIMARY KEY, VALUE INTEGER)");
            // CALL_PERMISSIONS keys its rows on ID alone, which is what lets
            // CallPermissionsWriter's INSERT OR REPLACE overwrite an earlier permission with the
            // same id.
            ddl.add("CREATE TABLE IF NOT EXISTS CALL_PERMISSIONS(ID TEXT, PUT_DATE TIMESTAMP, TYPE INTEGER, DIR INTEGER, DATA BLOB, PROFILE_ID INTEGER, PRIMARY KEY(ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS CALL_HISTORY(ID TEXT, PUT_DATE TIMESTAMP, DATA BLOB, PRIMARY KEY(ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS MESSAGES(LOCAL_ID INTEGER PRIMARY KEY AUTOINCREMENT, PROFILE_ID INTEGER, FROM_ID INTEGER, MESSAGE_ID INTEGER, MESSAGE TEXT, PUT_TIME TIMESTAMP, UNREAD INTEGER, VOICE_URL TEXT, VOICE_DURATION INTEGER, POST_ID INTEGER, CALL_DIRECTION INTEGER, CALL_TYPE INTEGER, CALL_DURATION INTEGER, CALL_STATUS INTEGER, IS_EDITED INTEGER)");
            ddl.add("CREATE TABLE IF NOT EXISTS DIALOGS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, MESSAGES_COUNT INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
            ddl.add("CREATE TABLE IF NOT EXISTS FRIENDS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
            ddl.add("CREATE TABLE IF NOT EXISTS GUESTS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, GUEST_TIME TIMESTAMP, INVISIBLE INTEGER, LIST_TYPE INTEGER, PRIMARY KEY(PAGE, POSITION, LIST_TYPE))");
            ddl.add("CREATE TABLE IF NOT EXISTS LIKES_FOR_FEEDS(POST_ID INTEGER, IS_LIKED_BY_ME INTEGER, IS_DISLIKED_BY_ME INTEGER, PRIMARY KEY(POST_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS FAVORITES_POSTS(POST_ID INTEGER, IS_IN_FAVORITES INTEGER, PRIMARY KEY(POST_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS CREATE_POST_STATE(PROFILE_ID INTEGER, POSITION INTEGER, ITEM BLOB, PRIMARY KEY(POSITION))");
            ddl.add("CREATE TABLE IF NOT EXISTS SYMPATHY(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, TYPE INTEGER, PRIMARY KEY (PAGE, POSITION, TYPE))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTO_INFO(ID INTEGER, PROFILE_ID INTEGER, PHOTO_ALBUM_ID INTEGER, DATA BLOB, IS_PRIMARY INTEGER, URL TEXT, TITLE TEXT, RATING INTEGER, IS_LIKED INTEGER, IS_WOW INTEGER, LIKE_COUNT INTEGER, WOW_COUNT INTEGER, VOTES_COUNT INTEGER, COMMENTS_COUNT INTEGER, PUT_DATE INTEGER, COMMENT_BLOCKED INTEGER, STATUS INTEGER, BLOCK_REASON INTEGER, BLOCK_APPEAL_DECISION INTEGER, UPDATED_AT INTEGER, PRIMARY KEY(ID, PROFILE_ID, PHOTO_ALBUM_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTOS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, PHOTO_ALBUM_ID, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ALBUM_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTO_ALBUMS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, DATA BLOB, PRIMARY KEY(PAGE, POSITION, PROFILE_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTO_COMMENTS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PROFILE_ID INTEGER, PHOTO_ID INTEGER, PHOTO_ALBUM_ID, COMMENTER_PROFILE_ID, DATA BLOB, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, PHOTO_ID, PHOTO_ALBUM_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTO_VOTES(PAGE INTEGER, POSITION INTEGER, ID INTEGER, PHOTO_ID INTEGER, ALBUM_ID INTEGER, DATA BLOB, PUT_TIME TIMESTAMP, VOTE_RATING INTEGER, PUT_TIMESTAMP INTEGER, PRIMARY KEY(PAGE, POSITION, PHOTO_ID, ALBUM_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS photo_comments_2(id INTEGER,profile_id INTEGER, photo_id INTEGER,album_id INTEGER,page INTEGER,position INTEGER,sender_profile_id INTEGER,txt TEXT,put_timestamp INTEGER,PRIMARY KEY(profile_id, photo_id, album_id, page, position))");
            ddl.add("CREATE TABLE IF NOT EXISTS PHOTO_CONNECTED(PROFILE_ID INTEGER,ALBUM_ID INTEGER,PHOTO_ID INTEGER,PREV_IDS TEXT,NEXT_IDS TEXT,UPDATED_AT INTEGER,PRIMARY KEY(PROFILE_ID, ALBUM_ID, PHOTO_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS SYSTEM_EVENTS(PAGE INTEGER, POSITION INTEGER, TXT TEXT, IMG TEXT, BTN_TXT TEXT, BTN_URL TEXT, PUT_DATE TIMESTAMP, PRIMARY KEY(PAGE, POSITION))");
            ddl.add("CREATE TABLE IF NOT EXISTS EVENTS(PAGE INTEGER, POSITION INTEGER, ID INTEGER, EVENT_TYPE INTEGER, PROFILE_FROM_ID INTEGER, PROFILE_TO_ID INTEGER, SOURCE_ID INTEGER, PHOTO_URL TEXT, ALBUM_ID INTEGER, MESSAGE TEXT, PUT_TIME TIMESTAMP, PHOTO_USER_ID INTEGER, ANONYMOUS INTEGER, GIFT_ID INTEGER, PHOTO_BLOCK_REASON INTEGER, STATUS_USER_ID INTEGER, PRIMARY KEY(PAGE, POSITION))");
            ddl.add("CREATE TABLE IF NOT EXISTS EVENT_PHOTOS(PHOTO_ID INTEGER, ALBUM_ID, EVENT_ID INTEGER, PRIMARY KEY(PHOTO_ID, ALBUM_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS GIFTS(PAGE INTEGER, POSITION INTEGER, PROFILE_ID INTEGER, GIFT_ID INTEGER, URL TEXT, TITLE TEXT, DESCRIPTION TEXT, ANON INTEGER, PRIV, INTEGER, MSG INTEGER, VISIBLE INTEGER, USER_PROFILE_ID INTEGER, PUT_DATE TIMESTAMP, DELETED INTEGER, PRICE INTEGER, ITEM_ID INTEGER, PRIMARY KEY(PAGE, POSITION, PROFILE_ID, GIFT_ID))");
            ddl.add("CREATE TABLE IF NOT EXISTS time_tracker(\n             group_name TEXT,\n             name TEXT,\n             val BIGINT,\n             PRIMARY KEY (group_name, name)\n)");
            ddl.add("CREATE TABLE IF NOT EXISTS pricing(\n             name TEXT,\n             type INTEGER,\n             variant INTEGER,\n             cost INTEGER,\n             discount INTEGER,\n             param INTEGER,\n             old_cost INTEGER,\n             is_popular INTEGER,\n             PRIMARY KEY (name, type, variant)\n)");
            ddl.add("CREATE TABLE IF NOT EXISTS status_comments(\n             page INTEGER,\n             position INTEGER,\n             parent_profile_id INTEGER,\n             profile_id INTEGER,\n             id INTEGER,\n             put_date INTEGER,\n             text TEXT,\n             PRIMARY KEY(page, position, parent_profile_id)\n)");
            ddl.add("CREATE TABLE IF NOT EXISTS sticker_groups(\n             id INTEGER,\n             name TEXT\n,              url TEXT\n,              available INTEGER,             PRIMARY KEY(id))");
            ddl.add("CREATE TABLE IF NOT EXISTS sticker_datas(\n             id INTEGER,\n             group_id INTEGER,             url TEXT\n,              PRIMARY KEY(id, group_id))");
            ddl.add("CREATE TABLE IF NOT EXISTS history_sticker_datas(\n             id INTEGER,\n             group_id INTEGER,             url TEXT\n,              last_use_time TIMESTAMP\n,              PRIMARY KEY(id, group_id))");
            // The indexes come after the tables and each names columns created above; moving one
            // ahead of its table would make its statement fail.
            ddl.add("CREATE INDEX IF NOT EXISTS LOG_TYPE_IDX ON LOGS(LOG_TYPE)");
            ddl.add("CREATE INDEX IF NOT EXISTS MESSAGE_ATTACHMENTS_PROFILE_ID_IDX ON MESSAGE_ATTACHMENTS(PROFILE_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS DIALOGS_PROFILE_ID_IDX ON DIALOGS(PROFILE_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS FRIENDS_PROFILE_ID_IDX ON FRIENDS(PROFILE_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS GUESTS_PROFILE_ID_LIST_TYPE_IDX ON GUESTS(PROFILE_ID, LIST_TYPE)");
            ddl.add("CREATE INDEX IF NOT EXISTS SYMPATHY_PROFILE_ID_IDX ON SYMPATHY(PROFILE_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS PHOTOS_PROFILE_ID_PHOTO_ALBUM_ID_IDX ON PHOTOS(PROFILE_ID, PHOTO_ALBUM_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS PHOTO_ALBUMS_PROFILE_ID_IDX ON PHOTO_ALBUMS(PROFILE_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS PHOTO_COMMENTS_PHOTO_ID_PHOTO_ALBUM_ID_IDX ON PHOTO_COMMENTS(PHOTO_ID, PHOTO_ALBUM_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS EVENT_ID_IDX ON EVENTS(ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS EVENT_PHOTO_EVENT_ID_IDX ON EVENT_PHOTOS(EVENT_ID)");
            ddl.add("CREATE INDEX IF NOT EXISTS photo_comments_2_idx ON photo_comments_2(profile_id, photo_id, album_id)");
            ddl.add("CREATE INDEX IF NOT EXISTS PHOTO_CONNECTED_IDX ON PHOTO_CONNECTED(PROFILE_ID, ALBUM_ID, PHOTO_ID)");
            // Statements run one by one in list order. Any failure throws out of onCreate, which
            // fails the open and makes open switch to the in-memory helper.
            for (String r : ddl) {
                db.execSQL(r);
            }
        }

        /**
         * Empty, and the version is always 1, so changes to onCreate reach an existing file only
         * after resetDatabase deletes and recreates it.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

}
