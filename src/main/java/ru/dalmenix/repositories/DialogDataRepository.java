/*
 * Keeps per-list dialog rows (page, position, profile id, message count) in the dialogs table and
 * resolves each profile id through ProfileDataRepository when reading. Every database call locks
 * on the shared taborDatabase, and multi-statement writes run inside a Transaction that is closed
 * once the statements finish. After most writes, and whenever the database reports a change,
 * invalidate() tells every live paging source to invalidate. Those sources come from the cached
 * per-list factories, and the paging library then reloads them through loadInitial and loadRange,
 * which read rows ordered by page and then position. incrementDialogDataMessage reorders the All
 * list so that a dialog with a new message sits directly after the last unread row.
 */
package ru.dalmenix.repositories;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.dalmenix.structures.DialogData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.DialogListType;

public class DialogDataRepository extends SqlRepository {
    private static final String LOG_TAG = "DialogDataRepository";

    private final ProfileDataRepository profileDataRepository;
    /**
     * Holds one factory per list type, created on first request in dialogsDataSourceFactory.
     * Reusing it lets invalidate() reach every source handed out for that list.
     */
    private final HashMap<DialogListType, DialogDataSourceFactory> dialogListTypeToFactory = new HashMap<>();

    //region DA

    public DialogDataRepository(TaborDatabase taborDatabase, ProfileDataRepository profileDataRepository) {
        super(taborDatabase);
        this.profileDataRepository = profileDataRepository;
        // Any change the database reports invalidates the paging sources, even a change written by
        // another repository.
        taborDatabase.addOnDatabaseChangedListener(database -> invalidate());
    }

    /**
     * Returns only the rows of one stored page and list type, in position order, and an empty list
     * when none match. Each row costs one extra profile lookup.
     */
    public List<DialogData> queryDialogsAtPage(int page, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT page, position, profile_id, messages_count " +
                    "  FROM dialogs " +
                    " WHERE page = ? AND list_Type = ? " +
                    " ORDER BY page, position",
                    param(page), param(dialogListType));
            ArrayList<DialogData> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                DialogData dialogData = new DialogData();
                dialogData.page = cursor.getInt(0);
                dialogData.position = cursor.getInt(1);
                dialogData.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                dialogData.messagesCount = cursor.getInt(3);
                result.add(dialogData);
            }
            cursor.close();
            return result;
        }
    }

    /**
     * Each row keeps the page and position it carries. INSERT OR REPLACE overwrites an existing
     * row that conflicts on the table's unique constraints instead of failing.
     */
    public void insertDialogDataList(List<DialogData> profileDataList, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            insertDialogDataList(transaction, profileDataList, dialogListType);
            transaction.close();
            invalidate();
        }
    }

    /**
     * Clears the stored page before writing the new rows in the same transaction, so rows missing
     * from the new list do not survive on that page.
     */
    public void insertDialogDataList(int page, List<DialogData> profileDataList, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            removePage(transaction, page, dialogListType);
            insertDialogDataList(transaction, profileDataList, dialogListType);
            transaction.close();
        }
    }

    /**
     * Has no list_type filter, so it deletes the profile's rows from every list. The positions
     * left behind are not renumbered, which leaves a gap in the page.
     */
    public void removeDialogData(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM DIALOGS WHERE PROFILE_ID = ?",
                    param(profileId));
            invalidate();
        }
    }

    public void setDialogDataAsRead(long profileId, boolean addIfNotExists) {
    }

    public void incrementDialogDataMessage(long profileId) {
        synchronized (taborDatabase) {
            Log.d("DialogDataRepository", "incrementDialogDataMessage(" + profileId + ")");
            // All reads and writes below share one transaction and one lock, so the lookup of the
            // last unread row and the shifting of positions see a consistent table.
            Transaction transaction = beginTransaction();
            ProfileData profileData = profileDataRepository.queryProfileData(profileId);
            // Looks for a row of this profile in any list, while the following lookup is limited
            // to the All list and may still return null.
            if (hasDialogData(profileId)) {
                Log.d("DialogDataRepository", "  hasDialogData(" + profileId + ")");
                DialogData existingDialogData = queryDialogData(profileId, DialogListType.All);
                // An existing unread dialog is only recounted and rewritten at its current page
                // and position. For example, 2 becomes 3 and the row does not move.
                if (existingDialogData != null && existingDialogData.messagesCount > 0) {
                    Log.d("DialogDataRepository", "    existingDialogData.messagesCount > 0");
                    existingDialogData.messagesCount++;
                    Log.d("DialogDataRepository", "    insertDialogData(" + existingDialogData.page + ", " + existingDialogData.position + ")");
                    insertDialogData(transaction, existingDialogData, DialogListType.All);
                } else {
                    Log.d("DialogDataRepository", "    existingDialogData.messagesCount == 0");
                    // Read before the delete so the insertion point is computed from the rows as
                    // they stood. The profile's own All row is not unread here, so it cannot be
                    // the row returned.
                    DialogData lastDialogData = queryLastUnread(DialogListType.All);
                    // Drops the profile's rows in every list so the re-inserted unread row is its
                    // only entry.
                    removeDialogData(profileId);
                    DialogData dialogData = new DialogData();
                    dialogData.profileData = profileData;
                    dialogData.messagesCount = 1;
                    // The new row goes directly after the last unread row. For example, if the
                    // last unread row is at page 2, position 4, the new row takes page 2, position
                    // 5, and rows 5 and 6 on that page move to 6 and 7.
                    if (lastDialogData != null) {
                        Log.d("DialogDataRepository", "      lastDialogData != null");
                        dialogData.page = lastDialogData.page;
                        dialogData.position = lastDialogData.position + 1;
                        moveDialogsDown(transaction, dialogData.page, dialogData.position, DialogListType.All);
                    } else {
                        Log.d("DialogDataRepository", "      lastDialogData == null");
                        // With no unread rows, the dialog goes first on page 0 and every existing
                        // row of page 0 shifts down by one.
                        dialogData.page = 0;
                        dialogData.position = 0;
                        moveDialogsDown(transaction, dialogData.page, dialogData.position, DialogListType.All);
                    }
                    Log.d("DialogDataRepository", "    insertDialogData(" + dialogData.page + ", " + dialogData.position + ")");
                    insertDialogData(transaction, dialogData, DialogListType.All);
                }
            } else {
                Log.d("DialogDataRepository", "  !hasDialogData(" + profileId + ")");
                // This branch places a profile that has no stored row the same way as the
                // read-dialog branch above, but it does not need a delete first.
                DialogData lastDialogData = queryLastUnread(DialogListType.All);
                DialogData dialogData = new DialogData();
                dialogData.profileData = profileData;
                dialogData.messagesCount = 1;
                if (lastDialogData != null) {
                    Log.d("DialogDataRepository", "    lastDialogData != null");
                    dialogData.page = lastDialogData.page;
                    dialogData.position = lastDialogData.position + 1;
                    moveDialogsDown(transaction, dialogData.page, dialogData.position, DialogListType.All);
                } else {
                    Log.d("DialogDataRepository", "    lastDialogData == null");
                    dialogData.page = 0;
                    dialogData.position = 0;
                    moveDialogsDown(transaction, dialogData.page, dialogData.position, DialogListType.All);
                }
                Log.d("DialogDataRepository", "  insertDialogData(" + dialogData.page + ", " + dialogData.position + ")");
                insertDialogData(transaction, dialogData, DialogListType.All);
            }
            transaction.close();
            invalidate();
        }
    }

    /**
     * MAX spans every list type the profile appears in. It returns 0 when the cursor yields no
     * row.
     */
    private int queryMessagesCount(long profileId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT MAX(messages_count) FROM dialogs WHERE profile_id = ?", param(profileId));
            int count;
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
            cursor.close();
            return count;
        }
    }

    /**
     * Gives the highest stored page number of the list, or 0 when the cursor yields no row.
     */
    private int queryLastPage(DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT MAX(page) FROM dialogs WHERE list_type = ?", param(dialogListType));
            int page;
            if (cursor.moveToNext()) {
                page = cursor.getInt(0);
            } else {
                page = 0;
            }
            cursor.close();
            return page;
        }
    }

    /**
     * Gives the highest position on one page of the list, or 0 when the cursor yields no row.
     */
    private int queryLastPosition(int page, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT MAX(position) FROM dialogs WHERE page = ? AND list_type = ?", param(page), param(dialogListType));
            int position;
            if (cursor.moveToNext()) {
                position = cursor.getInt(0);
            } else {
                position = 0;
            }
            cursor.close();
            return position;
        }
    }

    private void moveDialogsUp(Transaction transaction, int page, int position, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            transaction.execQuery("" +
                            "UPDATE dialogs " +
                            "SET position = position - 1001 " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    param(page),
                    param(position),
                    param(dialogListType));
            transaction.execQuery("" +
                            "UPDATE dialogs " +
                            "SET position = position + 1000 " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    param(page),
                    param(position - 1001),
                    param(dialogListType));
        }
    }

    /**
     * The net effect adds 1 to every row on the page at or after position. First the rows are
     * lifted by 1001, then those at position + 1001 or beyond are lowered by 1000. For example,
     * with position 3, rows 3, 4 and 5 become 1004, 1005 and 1006, then 4, 5 and 6. This holds
     * while stored positions stay below 1001, so the second step catches only the lifted rows.
     */
    private void moveDialogsDown(Transaction transaction, int page, int position, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            transaction.execQuery("" +
                            "UPDATE dialogs " +
                            "SET position = position + 1001 " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    param(page),
                    param(position),
                    param(dialogListType));
            transaction.execQuery("" +
                            "UPDATE dialogs " +
                            "SET position = position - 1000 " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    param(page),
                    param(position + 1001),
                    param(dialogListType));
        }
    }

    /**
     * Returns true when the profile has a row in any list type.
     */
    public boolean hasDialogData(long profileId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("SELECT 1 FROM dialogs WHERE profile_id = ?", param(profileId));
            boolean result = cursor.moveToFirst();
            cursor.close();
            return result;
        }
    }

    /**
     * If the profile occurs more than once in the list, the earliest row by page and then position
     * is returned. Returns null when there is none.
     */
    private DialogData queryDialogData(long profileId, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT page, position, profile_id, messages_count " +
                    "  FROM dialogs " +
                    " WHERE profile_id = ? AND list_Type = ? " +
                    " ORDER BY page, position LIMIT 1", param(profileId), param(dialogListType));
            DialogData dialogData = null;
            if (cursor.moveToNext()) {
                dialogData = new DialogData();
                dialogData.page = cursor.getInt(0);
                dialogData.position = cursor.getInt(1);
                dialogData.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                dialogData.messagesCount = cursor.getInt(3);
            }
            cursor.close();
            return dialogData;
        }
    }

    /**
     * Finds the earliest row in the list whose message count is 0, or null.
     */
    private DialogData queryFirstRead(DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT page, position, profile_id, messages_count " +
                    "  FROM dialogs " +
                    " WHERE list_Type = ? AND messages_count = 0 " +
                    " ORDER BY page, position " +
                    " LIMIT 1", param(dialogListType));
            DialogData dialogData = null;
            if (cursor.moveToNext()) {
                dialogData = new DialogData();
                dialogData.page = cursor.getInt(0);
                dialogData.position = cursor.getInt(1);
                dialogData.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                dialogData.messagesCount = cursor.getInt(3);
            }
            cursor.close();
            return dialogData;
        }
    }

    /**
     * The descending order with LIMIT 1 gives the last row in page and position order whose count
     * is non-zero. It returns null when every row has count 0 or the list is empty.
     */
    private DialogData queryLastUnread(DialogListType dialogListType) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT page, position, profile_id, messages_count " +
                    "  FROM dialogs " +
                    " WHERE list_Type = ? AND messages_count <> 0 " +
                    " ORDER BY page DESC, position DESC " +
                    "LIMIT 1", param(dialogListType));
            DialogData dialogData = null;
            if (cursor.moveToNext()) {
                dialogData = new DialogData();
                dialogData.page = cursor.getInt(0);
                dialogData.position = cursor.getInt(1);
                dialogData.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                dialogData.messagesCount = cursor.getInt(3);
            }
            cursor.close();
            return dialogData;
        }
    }

    /**
     * Writes through the caller's transaction and does not invalidate, so the public callers
     * decide when to close and refresh.
     */
    private void insertDialogDataList(Transaction t, List<DialogData> dialogDataList, DialogListType dialogListType) {
        for (DialogData dialogData : dialogDataList) {
            insertDialogData(t, dialogData, dialogListType);
        }
    }

    /**
     * Requires dialogData.profileData to be non-null because its id is read. The list type comes
     * from the argument, not from the object.
     */
    private void insertDialogData(Transaction t, DialogData dialogData, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            t.execQuery(
                    "INSERT OR REPLACE INTO dialogs " +
                            "(page, position, profile_id, messages_count, list_type) VALUES " +
                            "(?, ?, ?, ?, ?)",
                    param(dialogData.page),
                    param(dialogData.position),
                    param(dialogData.profileData.id),
                    param(dialogData.messagesCount),
                    param(dialogListType)
            );
        }
    }

    /**
     * Unlike the public removeDialogData, this one deletes only within one list type and runs in
     * the caller's transaction.
     */
    private void removeDialogData(Transaction t, long profileId, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            t.execQuery("DELETE FROM dialogs WHERE profile_id = ? AND list_type = ?", param(profileId), param(dialogListType));
        }
    }

    private void removePage(Transaction t, int page, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            t.execQuery("DELETE FROM DIALOGS WHERE PAGE = ? AND LIST_TYPE = ?",
                    param(page),
                    param(dialogListType)
            );
        }
    }

    /**
     * Commits the delete on its own and then refreshes the paging sources.
     */
    public void removePage(int page, DialogListType dialogListType) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            removePage(transaction, page, dialogListType);
            transaction.close();
            invalidate();
        }
    }

    /**
     * Reads only the All list and returns 0 when the profile has no row there. With several
     * matching rows, it takes whichever the cursor returns first, since there is no ORDER BY.
     */
    public int findDialogMessagesCount(long profileId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor c = selectQuery(
                    "SELECT messages_count FROM dialogs WHERE profile_id = ? AND list_type = ?",
                    param(profileId), param(DialogListType.All)
            );
            int messagesCount = 0;
            if (c.moveToFirst()) {
                messagesCount = c.getInt(0);
            }
            c.close();
            return messagesCount;
        }
    }

    /**
     * Looks the factory up in the cache and creates one only when the list type has no entry yet.
     */
    public DataSource.Factory<Integer, DialogData> dialogsDataSourceFactory(DialogListType list) {
        DialogDataSourceFactory factory = dialogListTypeToFactory.get(list);
        if (!dialogListTypeToFactory.containsKey(list)) {
            factory = new DialogDataSourceFactory(list);
            dialogListTypeToFactory.put(list, factory);
        }
        return factory;
    }

    /**
     * Walks every factory created so far. List types that were never requested have no sources to
     * refresh.
     */
    private void invalidate() {
        for (DialogDataSourceFactory factory: dialogListTypeToFactory.values()) {
            factory.invalidate();
        }
    }

    /**
     * Makes a fresh source for each create() call while keeping weak handles to them, so a later
     * invalidate() can reach those still alive.
     */
    private class DialogDataSourceFactory extends DataSource.Factory<Integer, DialogData> {
        /**
         * Weak references let sources the paging library has dropped be garbage-collected. Cleared
         * entries are pruned during invalidate(). The list is guarded by its own lock, apart from
         * the database lock.
         */
        private final ArrayList<WeakReference<DialogDataSource>> dataSources = new ArrayList<>();
        private final DialogListType dialogListType;

        private DialogDataSourceFactory(DialogListType dialogListType) {
            this.dialogListType = dialogListType;
        }

        @Override
        public DataSource<Integer, DialogData> create() {
            DialogDataSource source = new DialogDataSource(dialogListType);
            synchronized (dataSources) {
                dataSources.add(new WeakReference<>(source));
            }
            return source;
        }

        /**
         * Invalidates each source that is still reachable and removes cleared references in the
         * same pass. It uses the iterator so removal is allowed while iterating.
         */
        public void invalidate() {
            synchronized (dataSources) {
                Iterator<WeakReference<DialogDataSource>> iterator = dataSources.iterator();
                while (iterator.hasNext()) {
                    WeakReference<DialogDataSource> reference = iterator.next();
                    DialogDataSource source = reference.get();
                    if (source != null) {
                        source.invalidate();
                    } else {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private class DialogDataSource extends PositionalDataSource<DialogData> {
        private final DialogListType dialogListType;

        private DialogDataSource(DialogListType dialogListType) {
            this.dialogListType = dialogListType;
        }

        /**
         * The total row count of the list, used as the size the paging library reports.
         */
        private int computeCount() {
            synchronized (taborDatabase) {
                TaborDatabaseCursor cursor = selectQuery("" +
                        "SELECT COUNT(*) FROM DIALOGS WHERE LIST_TYPE = ?", param(dialogListType));
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                cursor.close();
                return count;
            }
        }

        /**
         * The paging index is the row's ordinal across the whole list in page and position order,
         * not the stored position column. SQLite's LIMIT offset, count takes the offset first, so
         * startPosition 20 with loadCount 10 returns the 21st to 30th rows.
         */
        private List<DialogData> loadRangeInternal(int startPosition, int loadCount) {
            synchronized (taborDatabase) {
                TaborDatabaseCursor cursor = selectQuery("" +
                                "SELECT PAGE, POSITION, PROFILE_ID, MESSAGES_COUNT " +
                                "FROM DIALOGS " +
                                "WHERE LIST_TYPE = ? " +
                                "ORDER BY PAGE, POSITION " +
                                "LIMIT ?, ?",
                        param(dialogListType), param(startPosition), param(loadCount));
                ArrayList<DialogData> result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DialogData data = new DialogData();
                    data.page = cursor.getInt(0);
                    data.position = cursor.getInt(1);
                    data.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                    data.messagesCount = cursor.getInt(3);
                    result.add(data);
                }
                cursor.close();
                return result;
            }
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<DialogData> callback) {
            synchronized (taborDatabase) {
                int totalCount = computeCount();
                int position = computeInitialLoadPosition(params, totalCount);
                int loadCount = computeInitialLoadSize(params, position, totalCount);
                List<DialogData> dialogDataList = loadRangeInternal(position, loadCount);
                callback.onResult(dialogDataList, position, totalCount);
            }
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<DialogData> callback) {
            // loadRangeInternal takes the database lock itself. The result may be shorter than
            // loadSize near the end of the list.
            callback.onResult(loadRangeInternal(params.startPosition, params.loadSize));
        }
    }

    //endregion
}
