/*
 * Stores paged dialog lists in the dialogs table as rows of page, position, profile, unread count
 * and list type. Every method locks on the shared DatabaseManager; Java monitors are reentrant, so
 * methods call each other inside that lock. Writers that reorder or clear rows, such as
 * incrementMessagesCount, deleteDialogData and setDialogDataAsRead, end by calling
 * notifyDialogListeners, which invalidates each registered paging source so it loads again.
 * Profiles for rows read back come from the ProfileDao.
 */
package ru.dalmenix.search2.dao;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import ru.dalmenix.search2.data.DialogData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.DialogListType;

public final class DialogDataRepository extends BaseDao {
    public final ProfileDao profileRepository;

    public DialogDataRepository(DatabaseManager database, ProfileDao profileDao) {
        super(database);
        profileRepository = profileDao;
        // A database reopen also invalidates every paging source, through the same method the
        // writers call.
        database.addReopenListener(this::notifyDialogListeners);
    }

    /**
     * At most one paging source per list type; putting another for the same type replaces the
     * earlier one, and only sources held here are invalidated.
     */
    public final HashMap<DialogListType, DialogPagingSource> pagingSources = new HashMap<>();

    public abstract static class DialogPagingSource extends androidx.paging.PagingSource<Integer, DialogData> {
    }

    /**
     * Unread count of the profile's row in the All list, or 0 when it has none; moveToFirst reads
     * only the first match.
     */
    public int getMessagesCount(long profileId) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT messages_count FROM dialogs WHERE profile_id = ? AND list_type = ?",
                    String.valueOf(profileId),
                    formatDialogListType(DialogListType.All)
            );
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
            return result;
        }
    }

    /**
     * True when the profile has a row in any list type, not only All.
     */
    public boolean hasDialogData2(long profileId) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT 1 FROM dialogs WHERE profile_id = ?",
                    String.valueOf(profileId)
            );
            boolean result = cursor.moveToFirst();
            cursor.close();
            return result;
        }
    }

    /**
     * Counts one new message from the profile in the All list. A dialog already unread keeps its
     * place and gains one; otherwise the profile's rows are dropped and a new row with count 1 is
     * put after the last unread row, or at the top of page 0.
     */
    public void incrementMessagesCount(long profileId) {
        synchronized (database) {
            Log.d("DialogDataRepository", "incrementDialogDataMessage(" + profileId + ")");

            Transaction transaction = beginTransaction();

            ProfileData profileData = profileRepository.getProfile(profileId);
            if (hasDialogData2(profileId)) {
                Log.d("DialogDataRepository", "  hasDialogData(" + profileId + ")");
                DialogListType listType = DialogListType.All;
                DialogData existingDialogData = findFirstDialogData(profileId, listType);
                // Null here means the profile's rows are all in other list types; that case and a
                // zero count both take the move path below.
                if (existingDialogData != null && existingDialogData.messagesCount > 0) {
                    Log.d("DialogDataRepository", "    existingDialogData.messagesCount > 0");
                    existingDialogData.messagesCount += 1;

                    Log.d("DialogDataRepository", "    insertDialogData(" + existingDialogData.page + ", "
                            + existingDialogData.position + ")");
                    // Written back with its own page and position, so the row stays where it is
                    // and only its count changes.
                    insertDialogData2(transaction, existingDialogData, listType);
                } else {
                    Log.d("DialogDataRepository", "    existingDialogData.messagesCount == 0");

                    DialogData lastDialogData = findLastDialogData(listType);
                    // Drops the profile's rows in every list type and already notifies the paging
                    // sources.
                    deleteDialogData(profileId);

                    DialogData dialogData = new DialogData();
                    dialogData.profileData = profileData;
                    dialogData.messagesCount = 1;
                    if (lastDialogData != null) {
                        Log.d("DialogDataRepository", "      lastDialogData != null");
                        dialogData.page = lastDialogData.page;
                        dialogData.position = lastDialogData.position + 1;
                        // The new row goes right after the last unread one. Example: unread rows
                        // at page 0 positions 0 and 1, read rows at 2 and 3; the new row takes (0,
                        // 2) and the read rows move to 3 and 4. The shift runs before the insert,
                        // or it would move the new row too.
                        shiftPositions(transaction, listType, dialogData.page, dialogData.position);
                    } else {
                        Log.d("DialogDataRepository", "      lastDialogData == null");
                        dialogData.page = 0;
                        dialogData.position = 0;
                        // No unread row in All: every row on page 0 moves down one so the new row
                        // takes the top.
                        shiftPositions(transaction, listType, 0, 0);
                    }

                    Log.d("DialogDataRepository", "    insertDialogData(" + dialogData.page + ", "
                            + dialogData.position + ")");
                    insertDialogData2(transaction, dialogData, listType);
                }
            } else {
                // No row in any list: the new row is placed the same way, after the last unread
                // row or at the top of page 0.
                Log.d("DialogDataRepository", "  !hasDialogData(" + profileId + ")");
                DialogListType listType = DialogListType.All;
                DialogData lastDialogData = findLastDialogData(listType);

                DialogData dialogData = new DialogData();
                dialogData.profileData = profileData;
                dialogData.messagesCount = 1;
                if (lastDialogData != null) {
                    Log.d("DialogDataRepository", "    lastDialogData != null");
                    dialogData.page = lastDialogData.page;
                    dialogData.position = lastDialogData.position + 1;
                    shiftPositions(transaction, listType, dialogData.page, dialogData.position);
                } else {
                    Log.d("DialogDataRepository", "    lastDialogData == null");
                    dialogData.page = 0;
                    dialogData.position = 0;
                    shiftPositions(transaction, listType, 0, 0);
                }

                Log.d("DialogDataRepository", "  insertDialogData(" + dialogData.page + ", "
                        + dialogData.position + ")");
                insertDialogData2(transaction, dialogData, listType);
            }
            transaction.close();

            notifyDialogListeners();
        }
    }

    /**
     * Deletes one page of one list type through the caller's transaction; insertDialogDataList
     * calls it before writing the page again.
     */
    public void deleteDialogDataByPage(Transaction transaction, int page, DialogListType listType) {
        synchronized (database) {
            transaction.execute(
                    "DELETE FROM DIALOGS WHERE PAGE = ? AND LIST_TYPE = ?",
                    String.valueOf(page),
                    formatDialogListType(listType)
            );
        }
    }

    /**
     * Writes one row through the caller's transaction; data.profileData must not be null, since
     * its id is read. Under SQLite's INSERT OR REPLACE a row that breaks a uniqueness constraint
     * replaces the old row instead of failing.
     */
    public void insertDialogData2(Transaction transaction, DialogData data, DialogListType listType) {

        synchronized (database) {
            transaction.execute(
                    "INSERT OR REPLACE INTO dialogs (page, position, profile_id, messages_count, list_type) " +
                            "VALUES (?, ?, ?, ?, ?)",
                    String.valueOf(data.page),
                    String.valueOf(data.position),
                    String.valueOf(data.profileData.id),
                    String.valueOf(data.messagesCount),
                    formatDialogListType(listType)
            );
        }
    }

    /**
     * Removes the profile's rows in every list type outside any transaction and tells the
     * listeners right away.
     */
    public void deleteDialogData(long profileId) {
        synchronized (database) {
            execute(
                    "DELETE FROM DIALOGS WHERE PROFILE_ID = ?",
                    String.valueOf(profileId)
            );

            notifyDialogListeners();
        }
    }

    /**
     * Clears the unread count of the dialog with the profile in every list. With addIfNotExists
     * a profile without a dialog gets one in the All list, after the last dialog there.
     */
    public void setDialogDataAsRead(long profileId, boolean addIfNotExists) {
        synchronized (database) {
            if (hasDialogData2(profileId)) {
                // Read rows are skipped by findLastDialogData, so the profile's next message puts
                // the dialog back among the unread rows.
                execute("UPDATE dialogs SET messages_count = 0 WHERE profile_id = ?", String.valueOf(profileId));
            } else if (addIfNotExists) {
                DialogListType listType = DialogListType.All;
                // findLastDialogData ignores read rows, so the new row follows the last unread
                // row.
                DialogData lastDialogData = findLastDialogData(listType);
                DialogData dialogData = new DialogData();
                dialogData.profileData = profileRepository.getProfile(profileId);
                dialogData.messagesCount = 0;
                Transaction transaction = beginTransaction();
                if (lastDialogData != null) {
                    dialogData.page = lastDialogData.page;
                    dialogData.position = lastDialogData.position + 1;
                } else {
                    dialogData.page = 0;
                    dialogData.position = 0;
                    // Every row on page 0 moves down one so the new row can take the top slot.
                    shiftPositions(transaction, listType, 0, 0);
                }
                insertDialogData2(transaction, dialogData, listType);
                transaction.close();
            } else {
                // Nothing was changed, so no listener is told.
                return;
            }
            notifyDialogListeners();
        }
    }

    public void notifyDialogListeners() {
        // Each registered paging source loads the lists again.
        Iterator<DialogPagingSource> iterator = pagingSources.values().iterator();
        while (iterator.hasNext()) {
            // An invalidated androidx PagingSource stops loading, and the Pager that owns it then
            // creates a fresh source.
            iterator.next().invalidate();
        }
    }

    /**
     * Opens a one-slot gap at positionFrom on one page of one list type with two UPDATEs in the
     * caller's transaction.
     */
    public void shiftPositions(Transaction transaction, DialogListType listType, int page, int positionFrom) {
        synchronized (database) {
            // The +1001 then -1000 pair moves each row at positionFrom or above by one in total;
            // it assumes the page holds no position of 1001 or more beforehand.
            int deltaPosition = 1001;
            // Rows of this list type on the page at positionFrom or above first move up by 1001,
            // e.g. 0 becomes 1001.
            transaction.execute(
                    "UPDATE dialogs " +
                            "SET position = position + " + deltaPosition + " " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    String.valueOf(page),
                    String.valueOf(positionFrom),
                    formatDialogListType(listType)
            );

            // Rows lifted above 1000 come back down: with positionFrom 3, positions 3 and 4 went
            // to 1004 and 1005 and now become 4 and 5. Rows below positionFrom never reached 1001,
            // so they stay.
            transaction.execute(
                    "UPDATE dialogs " +
                            "SET position = position - 1000 " +
                            "WHERE page = ? AND position >= ? AND list_type = ?",
                    String.valueOf(page),
                    String.valueOf(deltaPosition),
                    String.valueOf(listType.ordinal())
            );
        }
    }

    /**
     * The stored rows of one page of the list, in position order; each row's profile is read from
     * the profile store.
     */
    public java.util.List<DialogData> queryDialogsAtPage(int page, DialogListType listType) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT page, position, profile_id, messages_count " +
                            "  FROM dialogs " +
                            " WHERE page = ? AND list_Type = ? " +
                            " ORDER BY page, position",
                    String.valueOf(page),
                    formatDialogListType(listType)
            );
            // An empty page gives an empty list, not null.
            java.util.ArrayList<DialogData> result = new java.util.ArrayList<>();
            while (cursor.moveToNext()) {
                DialogData dialogData = new DialogData();
                dialogData.page = cursor.getInt(0);
                dialogData.position = cursor.getInt(1);
                dialogData.profileData = profileRepository.getProfile(cursor.getLong(2));
                dialogData.messagesCount = cursor.getInt(3);
                result.add(dialogData);
            }
            cursor.close();
            return result;
        }
    }

    /**
     * Replaces one page of the list with the given rows; clearing the page first drops rows the
     * new list no longer holds, and both steps share one transaction.
     */
    public void insertDialogDataList(int page, java.util.List<DialogData> dialogDataList, DialogListType listType) {
        synchronized (database) {
            Transaction transaction = beginTransaction();
            deleteDialogDataByPage(transaction, page, listType);
            for (DialogData dialogData : dialogDataList) {
                // Each row keeps its own page and position; the page argument only chooses which
                // rows are deleted first.
                insertDialogData2(transaction, dialogData, listType);
            }
            transaction.close();
        }
    }

    /**
     * The profile's first row of one list type by page then position, or null when it has none.
     */
    public DialogData findFirstDialogData(long profileId, DialogListType listType) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT page, position, profile_id, messages_count " +
                            "  FROM dialogs " +
                            " WHERE profile_id = ? AND" +
                            " list_Type = ? " +
                            " ORDER BY page, position LIMIT 1",
                    String.valueOf(profileId),
                    formatDialogListType(listType)
            );
            DialogData result = null;
            if (cursor.moveToNext()) {
                result = new DialogData();
                result.page = cursor.getInt(0);
                result.position = cursor.getInt(1);
                result.profileData = profileRepository.getProfile(cursor.getLong(2));
                result.messagesCount = cursor.getInt(3);
            }
            cursor.close();
            return result;
        }
    }

    /**
     * Only rows with a nonzero count qualify, and null is returned when none do. The row picked has
     * the highest position on the highest page.
     */
    public DialogData findLastDialogData(DialogListType listType) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT page, position, profile_id, messages_count " +
                            "  FROM dialogs " +
                            " WHERE list_Type = ?" +
                            " AND messages_count <> 0 " +
                            " ORDER BY page DESC, position DESC LIMIT 1",
                    formatDialogListType(listType)
            );
            DialogData result = null;
            if (cursor.moveToNext()) {
                result = new DialogData();
                result.page = cursor.getInt(0);
                result.position = cursor.getInt(1);
                result.profileData = profileRepository.getProfile(cursor.getLong(2));
                result.messagesCount = cursor.getInt(3);
            }
            cursor.close();
            return result;
        }
    }
}
