/*
 * Stores friend entries as FRIENDS rows of page, position, profile id and list type, and fills
 * each entry's profile from ProfileDataRepository. Mutations run under the taborDatabase lock;
 * several then post change notifications through a Handler, so listeners run later on that
 * Handler's looper, outside the lock. Page listeners receive a page and list type to reload, and
 * list listeners a whole list type. addTo removes a profile and reinserts it at page 0, position 0
 * of the target list, shifting that page down by one.
 */
package ru.dalmenix.repositories;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ru.dalmenix.search2.data.FriendData;
import ru.dalmenix.search2.data.enums.FriendListType;

public class FriendDataRepository extends SqlRepository {
    private final ProfileDataRepository profileDataRepository;
    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * repository; constructing it on a thread without a looper throws.
     */
    private final Handler handler = new Handler();
    /**
     * Sets, so registering the same listener twice leaves one entry and one callback per
     * notification.
     */
    private final HashSet<OnPageChangedListener> onPageChangedListeners = new HashSet<>();
    private final HashSet<OnListChangedListener> onListChangedListeners = new HashSet<>();

    public FriendDataRepository(TaborDatabase taborDatabase, ProfileDataRepository profileDataRepository) {
        super(taborDatabase);

        this.profileDataRepository = profileDataRepository;
    }

    public void addOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        onPageChangedListeners.add(onPageChangedListener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        onPageChangedListeners.remove(onPageChangedListener);
    }

    public void addOnListChangedListener(OnListChangedListener onListChangedListener) {
        onListChangedListeners.add(onListChangedListener);
    }

    public void removeOnListChangedListener(OnListChangedListener onListChangedListener) {
        onListChangedListeners.remove(onListChangedListener);
    }

    /**
     * Writes all rows in a single transaction.
     */
    public void insertFriendDataList(List<FriendData> friendDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();

            insertList(transaction, friendDataList);

            transaction.close();
        }
    }

    public List<FriendData> queryFriendsAtPage(int page, FriendListType pageType) {
        synchronized (taborDatabase) {
            return queryFriendDataList(pageType, page);
        }
    }

    /**
     * Returns every page of one list type, ordered by page and then position; each row costs a
     * profile lookup.
     */
    public List<FriendData> queryFriends(FriendListType pageType) {
        final List<FriendData> list = new ArrayList<>();
        final TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, PROFILE_ID FROM FRIENDS WHERE LIST_TYPE = ? ORDER BY PAGE, POSITION", param(pageType));

        while (cursor.moveToNext()) {
            FriendData data = new FriendData();

            data.page = cursor.getInt(0);
            data.position = cursor.getInt(1);
            data.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
            data.listType = pageType;

            list.add(data);
        }

        cursor.close();

        return list;
    }

    /**
     * Always returns an object whose profile is loaded. When no row exists, page, position and
     * listType keep FriendData's defaults; otherwise the first row is used.
     */
    public FriendData queryFriendData(long profileId) {
        synchronized (taborDatabase) {
            final TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, PROFILE_ID, LIST_TYPE FROM FRIENDS WHERE PROFILE_ID = ?", param(profileId));
            final FriendData friendData = new FriendData();

            friendData.profileData = profileDataRepository.queryProfileData(profileId);

            if (cursor.moveToFirst()) {
                friendData.page = cursor.getInt(0);
                friendData.position = cursor.getInt(1);
                friendData.listType = readFriendListType(cursor, 3);
            }

            cursor.close();

            return friendData;
        }
    }

    /**
     * Shifts page 0 of the target list by one position (0, 1, 2 become 1, 2, 3), adds the new
     * entry, which the caller set to position 0, and rewrites the whole page. Only page 0 is
     * touched, so it grows by one.
     */
    private void insertFriendDataToTop(FriendData friendData) {
        final List<FriendData> neighbors = queryFriendDataList(friendData.listType, 0);
        Iterator<FriendData> iterator = neighbors.iterator();

        while (iterator.hasNext()) {
            iterator.next().position++;
        }

        neighbors.add(friendData);

        insertFriendDataList(neighbors);
    }

    /**
     * Callers hold the taborDatabase lock.
     */
    private List<FriendData> queryFriendDataList(FriendListType pageType, int page) {
        final List<FriendData> list = new ArrayList<>();
        final TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, PROFILE_ID FROM FRIENDS WHERE LIST_TYPE = ? AND PAGE = ? ORDER BY PAGE, POSITION", param(pageType), param(page));

        while (cursor.moveToNext()) {
            FriendData data = new FriendData();

            data.page = cursor.getInt(0);
            data.position = cursor.getInt(1);
            data.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
            data.listType = pageType;

            list.add(data);
        }

        cursor.close();

        return list;
    }

    /**
     * Does nothing when the profile is already in the target list. Otherwise remove deletes its
     * row and posts a page change for the old page, and the profile is then placed at the top of
     * the new list.
     */
    public void addTo(long profileId, FriendListType friendListType) {
        synchronized (taborDatabase) {
            final FriendData friendData = queryFriendData(profileId);

            if (friendData.listType == friendListType) {
                return;
            }

            remove(profileId);

            friendData.page = 0;
            friendData.position = 0;
            friendData.listType = friendListType;
            friendData.profileData = profileDataRepository.queryProfileData(profileId);

            insertFriendDataToTop(friendData);
        }
    }

    /**
     * Deletes and reinserts the page in one transaction, so readers holding the lock never see it
     * half-written.
     */
    public void insertPage(int page, List<FriendData> items, FriendListType pageType) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();

            removeAtPage(transaction, page, pageType);
            insertList(transaction, items);

            transaction.close();
        }
    }

    /**
     * The row is read before deletion so the notification can name the page and list the profile
     * was on; the notification is posted after the lock is released.
     */
    public void remove(long profileId) {
        final FriendData friendData;

        synchronized (taborDatabase) {
            friendData = queryFriendData(profileId);

            execQuery("DELETE FROM FRIENDS WHERE PROFILE_ID = ?", param(profileId));
        }

        notifyOnPageChangedListener(friendData.page, friendData.listType);
    }

    /**
     * Moves every incoming request onto one new page after the last AllFriends page, keeping
     * positions: if that max page is 3, they all get page 4. With no AllFriends rows they get page
     * 0. findNextPage runs before the update because arguments are evaluated first.
     */
    public void acceptAllFriends() {
        synchronized (taborDatabase) {
            execQuery("UPDATE FRIENDS SET LIST_TYPE = ?, PAGE = ? WHERE LIST_TYPE = ?", param(FriendListType.AllFriends), param(findNextPage(FriendListType.AllFriends)), param(FriendListType.InRequests));
        }

        notifyOnListChangedListener(FriendListType.AllFriends);
        notifyOnListChangedListener(FriendListType.InRequests);
    }

    /**
     * Both list types are notified, matching acceptAllFriends.
     */
    public void rejectAllFriends() {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM FRIENDS WHERE LIST_TYPE = ?", param(FriendListType.InRequests));
        }

        notifyOnListChangedListener(FriendListType.AllFriends);
        notifyOnListChangedListener(FriendListType.InRequests);
    }

    /**
     * Notifies only page 0 of OutRequests.
     */
    public void removeOutRequests() {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM FRIENDS WHERE LIST_TYPE = ?", param(FriendListType.OutRequests));
        }

        notifyOnPageChangedListener(0, FriendListType.OutRequests);
    }

    /**
     * The old page is captured before addTo moves the row. addTo's own remove also posts a page
     * notification for that page, carrying the old list type.
     */
    public void accept(long profileId) {
        final FriendData friendData;

        synchronized (taborDatabase) {
            friendData = queryFriendData(profileId);

            addTo(profileId, FriendListType.AllFriends);
        }

        notifyOnPageChangedListener(friendData.page, FriendListType.InRequests);
        notifyOnPageChangedListener(0, FriendListType.AllFriends);
    }

    /**
     * Captures the page before deleting so the InRequests listeners reload the page the profile
     * was on.
     */
    public void reject(long profileId) {
        final FriendData friendData;

        synchronized (taborDatabase) {
            friendData = queryFriendData(profileId);

            execQuery("DELETE FROM FRIENDS WHERE PROFILE_ID = ?", param(profileId));
        }

        notifyOnPageChangedListener(friendData.page, FriendListType.InRequests);
    }

    /**
     * Posts no notification, unlike most other deletes here.
     */
    public void deletePage(int page, FriendListType pageType) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM FRIENDS WHERE PAGE = ? AND LIST_TYPE = ?", param(page), param(pageType));
        }
    }

    public void removeAll(FriendListType friendListType) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM FRIENDS WHERE LIST_TYPE = ?", param(friendListType));
        }

        notifyOnListChangedListener(friendListType);
    }

    /**
     * The caller supplies and closes the transaction, so a batch commits together.
     */
    private void insertList(Transaction transaction, List<FriendData> friendDataList) {
        for (FriendData data : friendDataList) {
            transaction.execQuery("INSERT OR REPLACE INTO FRIENDS(PAGE, POSITION, PROFILE_ID, LIST_TYPE) VALUES(?,?,?,?)", param(data.page), param(data.position), param(data.profileData.id), param(data.listType));
        }
    }

    private void removeAtPage(Transaction transaction, int page, FriendListType pageType) {
        transaction.execQuery("DELETE FROM FRIENDS WHERE PAGE = ? AND LIST_TYPE = ?", param(page), param(pageType));
    }

    /**
     * COALESCE turns an empty list type into -1, so the next page is 0; otherwise it is the
     * highest page plus one.
     */
    private long findNextPage(FriendListType pageType) {
        final TaborDatabaseCursor cursor = selectQuery("SELECT COALESCE(MAX(PAGE), -1) FROM FRIENDS WHERE LIST_TYPE = ?", param(pageType));
        int max = -1;

        if (cursor.moveToNext()) {
            max = cursor.getInt(0);
        }

        cursor.close();

        return max + 1;
    }

    /**
     * Posted rather than called directly, so listeners run after the current call returns and
     * never while the lock is held.
     */
    private void notifyOnPageChangedListener(int page, FriendListType pageType) {
        handler.post(() -> {
            for (OnPageChangedListener listener : onPageChangedListeners) {
                listener.onPageChanged(page, pageType);
            }
        });
    }

    private void notifyOnListChangedListener(FriendListType pageType) {
        handler.post(() -> {
            for (OnListChangedListener listener : onListChangedListeners) {
                listener.onListChanged(pageType);
            }
        });
    }

    public interface OnPageChangedListener {
        void onPageChanged(int page, FriendListType pageType);
    }

    public interface OnListChangedListener {
        void onListChanged(FriendListType pageType);
    }
}
