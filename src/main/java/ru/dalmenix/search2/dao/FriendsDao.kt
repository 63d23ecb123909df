package ru.dalmenix.search2.dao

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * The owner's friend lists (friends, incoming and outgoing requests, ignore list) in the FRIENDS
 * table, page by page; one profile stands in at most one list. Profiles are joined from
 * [profilesDao]. Every change is told to [listeners] on the main thread.
 */
open class FriendsDao(database: DatabaseManager, private val profilesDao: ProfileDao) : BaseDao(database) {

    interface Listener {
        fun onFriendsChanged()
    }

    val listeners: MutableSet<Listener> = CopyOnWriteArraySet()

    /** Held around reads and writes that must see the table unchanged. */
    val lock: Any get() = database

    private val mainHandler = Handler(Looper.getMainLooper())

    /** One page of a list, in its order. */
    fun fetch(listType: FriendListType, page: Int): List<FriendData> = synchronized(database) {
        val cursor = query(
            "SELECT PAGE, POSITION, PROFILE_ID FROM FRIENDS WHERE LIST_TYPE = ? AND PAGE = ? ORDER BY POSITION",
            formatFriendListType(listType), page.toString()
        )
        val list = ArrayList<FriendData>()
        while (cursor.moveToNext()) {
            list.add(FriendData().apply {
                this.page = cursor.getInt(0)
                position = cursor.getInt(1)
                profileData = profilesDao.getProfile(cursor.getLong(2))
                this.listType = listType
            })
        }
        cursor.close()
        list
    }

    /**
     * The profile's row: list, page and position. A profile in no list gives page 0, position 0
     * and null as its list.
     */
    fun getFriendListType(profileId: Long): FriendData = synchronized(database) {
        val data = FriendData()
        data.profileData = profilesDao.getProfile(profileId)
        data.listType = null
        val cursor = query("SELECT PAGE, POSITION, LIST_TYPE FROM FRIENDS WHERE PROFILE_ID = ?", profileId.toString())
        if (cursor.moveToFirst()) {
            data.page = cursor.getInt(0)
            data.position = cursor.getInt(1)
            data.listType = FriendListType.values().getOrNull(cursor.getInt(2))
        }
        cursor.close()
        data
    }

    /**
     * Puts the profile at the top of [listType] (page 0, position 0, the rest of page 0 moves down
     * by one), taking it out of any other list. Nothing changes when it already stands there.
     */
    fun add(profileId: Long, listType: FriendListType) {
        synchronized(database) {
            if (getFriendListType(profileId).listType == listType) {
                return
            }
            val transaction = beginTransaction()
            transaction.execute("DELETE FROM FRIENDS WHERE PROFILE_ID = ?", profileId.toString())
            val neighbours = fetch(listType, 0)
            transaction.execute(
                "DELETE FROM FRIENDS WHERE LIST_TYPE = ? AND PAGE = 0",
                formatFriendListType(listType)
            )
            for (friend in neighbours) {
                friend.position++
            }
            insertFriends(transaction, neighbours)
            insertFriends(transaction, listOf(FriendData().apply {
                page = 0
                position = 0
                profileData = profilesDao.getProfile(profileId)
                this.listType = listType
            }))
            transaction.close()
        }
        notifyChanged()
    }

    /** The same as [add]. */
    fun addToList(profileId: Long, listType: FriendListType) = add(profileId, listType)

    fun remove(profileId: Long) {
        synchronized(database) {
            execute("DELETE FROM FRIENDS WHERE PROFILE_ID = ?", profileId.toString())
        }
        notifyChanged()
    }

    /** Every page of a list, in page and position order. */
    fun loadAll(listType: FriendListType): List<FriendData> = synchronized(database) {
        val cursor = query(
            "SELECT PAGE, POSITION, PROFILE_ID FROM FRIENDS WHERE LIST_TYPE = ? ORDER BY PAGE, POSITION",
            formatFriendListType(listType)
        )
        val list = ArrayList<FriendData>()
        while (cursor.moveToNext()) {
            list.add(FriendData().apply {
                page = cursor.getInt(0)
                position = cursor.getInt(1)
                profileData = profilesDao.getProfile(cursor.getLong(2))
                this.listType = listType
            })
        }
        cursor.close()
        list
    }

    /** The same as [remove]. */
    fun removeUser(profileId: Long) = remove(profileId)

    /** Empties one list, or every list when no type is given. */
    fun clear(listType: FriendListType? = null) {
        if (listType != null) {
            clearFriendList(listType)
            return
        }
        synchronized(database) {
            execute("DELETE FROM FRIENDS")
        }
        notifyChanged()
    }

    fun clearFriendList(listType: FriendListType) {
        synchronized(database) {
            execute("DELETE FROM FRIENDS WHERE LIST_TYPE = ?", formatFriendListType(listType))
        }
        notifyChanged()
    }

    /** Drops [page] and every later page of the list, whose offsets a reloaded page makes stale. */
    fun clearFriendPages(page: Int, listType: FriendListType) {
        synchronized(database) {
            execute(
                "DELETE FROM FRIENDS WHERE LIST_TYPE = ? AND PAGE >= ?",
                formatFriendListType(listType), page.toString()
            )
        }
        notifyChanged()
    }

    /** A transaction for a batch of writes; the caller holds [lock] and closes it. */
    fun openDatabase(): Transaction = beginTransaction()

    /** Writes the rows inside the caller's transaction; a row with the same key is replaced. */
    fun insertFriends(transaction: Transaction, friends: List<FriendData>) {
        for (friend in friends) {
            transaction.execute(
                "INSERT OR REPLACE INTO FRIENDS(PAGE, POSITION, PROFILE_ID, LIST_TYPE) VALUES(?,?,?,?)",
                friend.page.toString(),
                friend.position.toString(),
                friend.profileData.id.toString(),
                formatFriendListType(friend.listType)
            )
        }
        notifyChanged()
    }

    private fun notifyChanged() {
        mainHandler.post {
            for (listener in listeners) {
                listener.onFriendsChanged()
            }
        }
    }
}
