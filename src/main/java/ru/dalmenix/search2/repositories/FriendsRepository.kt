/*
 * Keeps friend, request and ignore lists for each list type, reading pages from the local
 * database, fetching them from the server, storing them and publishing them through LiveData.
 * loadPage shows the cached rows first, then calls refreshFriends, which rewrites the page's rows,
 * saves profiles and sets counters before the merged list is published. Per-type mutexes taken
 * through withListLocks serialize edits such as cancelling a request or taking a user off the
 * ignore list. When the database reopens, onReopened clears page tracking and posts empty values.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import app.links.TimeTrackerStore
import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.RemoveIgnoreCommand
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.FriendListSnapshot
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

class FriendsRepository(
    internal val client: CoreTaborClient,
    private val registry: DatabaseManager,
    internal val friendsDao: FriendsDao,
    internal val profileDao: ProfileDao,
    internal val counterDao: CounterRepository,
    timeTrackerStore: TimeTrackerStore
) : DatabaseManager.ReopenListener {
    internal val logger = timeTrackerStore.createGroup(FriendsRepository::class.java.name)
    /**
     * The LiveData maps fill lazily through the getOrPut accessors below, so a type has no entry
     * until first asked for.
     */
    private val itemsByType = mutableMapOf<FriendListType, MutableLiveData<List<FriendData>>>()
    internal val snapshotsByType = mutableMapOf<FriendListType, MutableLiveData<FriendListSnapshot>>()
    private val emptyByType = mutableMapOf<FriendListType, MutableLiveData<Boolean>>()
    private val loadingByType = mutableMapOf<FriendListType, MutableLiveData<Boolean>>()
    /**
     * Every list type gets its mutex here, so getValue in withListLocks always finds one.
     */
    private val listLocks = FriendListType.entries.associateWithTo(mutableMapOf()) { Mutex() }
    /**
     * Pages loaded for each type; cleared when a first page arrives and on database reopen.
     */
    internal val loadedPages = FriendListType.entries.associateWithTo(mutableMapOf()) { mutableSetOf<Int>() }

    init {
        // Registering here makes onReopened run whenever the manager reopens the database.
        registry.addReopenListener(this)
    }

    suspend fun loadPage(page: Int, listType: FriendListType) {
        // First try to load from DB
        val cached = withContext(Dispatchers.Default) { friendsDao.fetch(listType = listType, page= page) }
        itemsFor(listType).value = cached
        dispatch(listType, cached) { items -> FriendListSnapshot(items, null) }

        // Then load from network
        val snapshot = withContext(Dispatchers.Default) { refreshFriends(page, listType) }

        // A page counts as first when it is page 0 or the server reports a total of 0. In that
        // case the list becomes only this page's items instead of a merge, for example page 3 with
        // a total of 0 discards pages 0 to 2.
        val isPageFirst = page == 0 || (snapshot.totalCount != null && snapshot.totalCount == 0)
        val listOfItems = if (!isPageFirst) {
            // Merges into the current value, which already holds this page's cached rows from
            // above, so those are replaced by the fresh ones.
            mergePage(page, snapshot.items, listType)
        } else {
            snapshot.items
        }

        loadedPages.getValue(listType).apply {
            if (isPageFirst) {
                clear()
            }
            add(page)
        }

        itemsFor(listType).value = listOfItems
        loadingFor(listType).value = listOfItems.isEmpty()
        dispatch(listType, listOfItems) { items -> FriendListSnapshot(items, snapshot.totalCount) }
    }

    suspend fun refreshFriends(page: Int, listType: FriendListType): FriendListSnapshot {
        val getFriendsCommand = GetFriendsCommand(page, listType, false)
        client.requestSuspend(this, getFriendsCommand)

        // A first page wipes the whole stored list for the type, while a later page clears only
        // its own rows.
        val isPageFirst = page == 0 || getFriendsCommand.totalCount == 0
        if (isPageFirst) {
            friendsDao.clearFriendList(listType)
        } else {
            friendsDao.clearFriendPages(page, listType)
        }

        val friends = getFriendsCommand.list
        // Insert all fetched friends to db.
        synchronized(friendsDao.lock) {
            val dao = friendsDao.openDatabase()
            dao.execute(
                "DELETE FROM FRIENDS WHERE PAGE = ? AND LIST_TYPE = ?",
                page.toString(),
                BaseDao.formatFriendListType(listType)
            )
            friendsDao.insertFriends(dao, friends)
            dao.close()
        }

        // All fetched profiles insert to db.
        profileDao.saveProfiles(friends.map { it.profileData }.distinctBy { it.id })

        // Incoming requests set their counter and reset FriendsCount to 0, and all friends sets
        // its own counter. Other types leave the counters unchanged.
        when (listType) {
            FriendListType.InRequests -> {
                counterDao.setCounter(CounterType.InFriendRequests, getFriendsCommand.count)
                counterDao.setCounter(CounterType.FriendsCount, 0)
            }
            FriendListType.AllFriends -> {
                counterDao.setCounter(CounterType.AllFriends, getFriendsCommand.count)
            }
            else -> {}
        }
        // Return snapshot
        return FriendListSnapshot(getFriendsCommand.list, getFriendsCommand.totalCount)
    }

    /**
     * postValue hands the values to the main thread asynchronously. Loading flags are left as they
     * are.
     */
    override fun onReopened() {
        // Clear loaded pages tracking
        loadedPages.forEach { (_, pages) -> pages.clear() }

        // Clear snapshot values and empty state flags
        snapshotsByType.forEach { (_, snapshot) -> snapshot.postValue(FriendListSnapshot()) }
        itemsByType.forEach { (_, items) -> items.postValue(emptyList()) }
        emptyByType.forEach { (_, empty) -> empty.postValue(false) }
    }

    fun loadingFor(listType: FriendListType): MutableLiveData<Boolean> {
        // A new LiveData holds null until something sets it.
        return loadingByType.getOrPut(listType) { MutableLiveData() }
    }

    fun emptyFor(listType: FriendListType): MutableLiveData<Boolean> {
        return emptyByType.getOrPut(listType) { MutableLiveData() }
    }

    fun itemsFor(listType: FriendListType): MutableLiveData<List<FriendData>> {
        return itemsByType.getOrPut(listType) { MutableLiveData() }
    }

    // Replaces the given page in the current items and keeps them ordered by page and position.
    fun mergePage(page: Int, list: List<FriendData>, listType: FriendListType): List<FriendData> {
        // Example: the items hold pages 0 and 1, and merging page 1 drops the old page-1 rows,
        // adds the new ones and sorts by page, then position.
        val filtered = itemsFor(listType).value
            ?.filterNot { it.page == page }
            .orEmpty()
        return (filtered + list).sortedWith(compareBy({ it.page }, { it.position }))
    }

    // Publishes a snapshot built from the items on the main thread.
    suspend fun dispatch(
        listType: FriendListType,
        items: List<FriendData>,
        transform: (List<FriendData>) -> FriendListSnapshot
    ) {
        // Main.immediate runs at once when already on the main thread and switches otherwise, and
        // setting value requires the main thread.
        withContext(Dispatchers.Main.immediate) {
            snapshotsByType.getOrPut(listType) { MutableLiveData() }.value = transform(items)
        }
    }

    /**
     * Publishes [items] with the list's total count worked out by [count] from the last published
     * one (null while none is known).
     */
    suspend fun dispatchCount(listType: FriendListType, items: List<FriendData>, count: (Int?) -> Int?) {
        // The total is read from the last published snapshot before the new one replaces it.
        val total = snapshotsByType[listType]?.value?.totalCount
        dispatch(listType, items) { list -> FriendListSnapshot(list, count(total)) }
    }

    suspend fun withListLocks(types: Array<FriendListType>, block: suspend () -> Unit) {
        // Locks are taken in ordinal order and released in reverse order.
        val locks = types.distinct().sortedBy { it.ordinal }.map { listLocks.getValue(it) }
        // Counts the locks actually held, so finally releases only those. For example, if
        // cancellation arrives while waiting on the second lock, only the first is released.
        var lockedCount = 0
        try {
            for (lock in locks) {
                lock.lock()
                lockedCount++
            }
            block()
        } finally {
            for (index in lockedCount - 1 downTo 0) {
                locks[index].unlock()
            }
        }
    }

    /** Withdraws the friendship request sent to [userId]. */
    suspend fun cancelRequest(userId: Long) =
        withListLocks(arrayOf(FriendListType.OutRequests)) { OutRequestsRequest(this, userId)() }

    /** Ends the friendship with [userId]. */
    suspend fun removeFriendship(userId: Long) =
        withListLocks(arrayOf(FriendListType.AllFriends)) { RemoveFriendshipTask(this, userId).execute() }

    /**
     * Takes [userId] off the ignore list: on the server first, so a failed request leaves the
     * stored list as it was, then in the store and the shown list, one fewer in its count.
     */
    suspend fun cancelIgnored(userId: Long) = withListLocks(arrayOf(FriendListType.IgnoreList)) {
        withContext(Dispatchers.IO) {
            client.requestSuspend(this, RemoveIgnoreCommand(userId))
            friendsDao.removeUser(userId)
        }
        // The ignore list is reloaded from the store rather than edited in memory.
        val items = withContext(Dispatchers.IO) { friendsDao.loadAll(FriendListType.IgnoreList) }
        itemsFor(FriendListType.IgnoreList).value = items
        loadingFor(FriendListType.IgnoreList).value = items.isEmpty()
        // A known total of 5 becomes 4, a total of 0 stays 0 because of coerceAtLeast, and an
        // unknown null total stays null.
        dispatchCount(FriendListType.IgnoreList, items) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
