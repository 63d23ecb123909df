/*
 * Keeps guest lists in the GUESTS table, split by GuestListType and page, and rebuilds GuestData
 * objects on read. A row stores only the guest's profile id. On read, each id is resolved through
 * the injected ProfileDataRepository, so a guest carries whatever queryProfileData returns for
 * that id. Writing a page deletes that page of that list type first and then inserts the new rows
 * in the same transaction, so stale entries from an earlier load don't stay behind. All public
 * methods lock on the shared taborDatabase.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search2.data.GuestData;
import ru.dalmenix.search2.data.enums.GuestListType;

public class GuestDataRepository extends SqlRepository {

    /**
     * Used only while reading, to turn a stored PROFILE_ID back into a profile object.
     */
    private final ProfileDataRepository profileDataRepository;

    public GuestDataRepository(
            TaborDatabase taborDatabase,
            ProfileDataRepository profileDataRepository
            ) {
        super(taborDatabase);
        this.profileDataRepository = profileDataRepository;
    }

    /**
     * Adds or replaces rows without clearing anything first, unlike the paged overload below.
     */
    public void insertGuestDataList(List<GuestData> guestDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            insertGuestDataList(transaction, guestDataList);
            transaction.close();
        }
    }

    /**
     * Replaces one page of one list type. Removal and insert share a transaction, so the page is
     * cleared before the new rows go in. Old rows on that page whose guests are missing from the
     * new list are gone after the call.
     */
    public void insertGuestDataList(int page, List<GuestData> guestDataList, GuestListType listType) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            removePage(transaction, page, listType);
            insertGuestDataList(transaction, guestDataList);
            transaction.close();
        }
    }

    public List<GuestData> queryGuestDataList(GuestListType listType, int page) {
        synchronized (taborDatabase) {
            final List<GuestData> guestDataList = new ArrayList<>();
            // Because the WHERE clause fixes PAGE, the ORDER BY in effect sorts by POSITION alone.
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT PAGE, POSITION, PROFILE_ID, GUEST_TIME, INVISIBLE FROM GUESTS " +
                            "WHERE LIST_TYPE = ? AND PAGE = ? " +
                            "ORDER BY PAGE, POSITION",
                    param(listType), param(page)
            );

            while (cursor.moveToNext()) {
                GuestData guestData = new GuestData();
                // listType is not selected from the row. It is filled from the argument, since the
                // filter guarantees every row has that type.
                guestData.listType = listType;
                guestData.page = cursor.getInt(0);
                guestData.position = cursor.getInt(1);
                // Issues one profile lookup per guest row while this cursor is still open and the
                // lock is held.
                guestData.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                guestData.guestTime = readDateTime(cursor, 3);
                guestData.invisible = cursor.getInt(4) == 1;
                guestDataList.add(guestData);
            }
            cursor.close();
            return guestDataList;
        }
    }

    /**
     * Shared by both public insert overloads; the caller owns the transaction and the lock. Every
     * guest needs a non-null profileData, because its id becomes the stored PROFILE_ID.
     */
    private void insertGuestDataList(Transaction transaction, List<GuestData> guestDataList) {
        for(GuestData guestData: guestDataList) {
            transaction.execQuery(
                    "INSERT OR REPLACE INTO GUESTS(PAGE, POSITION, PROFILE_ID, GUEST_TIME, INVISIBLE, LIST_TYPE) VALUES (?, ?, ?, ?, ?, ?)",
                    param(guestData.page), param(guestData.position), param(guestData.profileData.id),
                    param(guestData.guestTime), param(guestData.invisible), param(guestData.listType)
            );
        }
    }

    /**
     * Runs inside the caller's transaction; the public overload below opens its own.
     */
    private void removePage(Transaction transaction, int page, GuestListType listType) {
        transaction.execQuery(
                "DELETE FROM GUESTS WHERE PAGE = ? AND LIST_TYPE = ?",
                param(page), param(listType)
        );
    }

    public void removePage(int page, GuestListType listType) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            removePage(transaction, page, listType);
            transaction.close();
        }
    }

    public void removeAll(GuestListType listType) {
        synchronized (taborDatabase) {
            execQuery(
                    "DELETE FROM GUESTS WHERE LIST_TYPE = ?",
                    param(listType)
            );
        }
    }

    /**
     * The id is matched against PROFILE_ID, so every row for that guest profile in the list type
     * is deleted, on any page.
     */
    public void removeGuestData(long guestDataId, GuestListType listType) {
        synchronized (taborDatabase) {
            execQuery(
                    "DELETE FROM GUESTS WHERE PROFILE_ID = ? AND LIST_TYPE = ?",
                    param(guestDataId), param(listType)
            );
        }
    }
}
