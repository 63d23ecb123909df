/*
 * Keeps a paged list of dialogs for one dialog list type in observable Compose state and refreshes
 * it page by page. Each page is first filled from the local dialog store, then from a server
 * command, and the merged result is written back to the store. A per-page time record stops the
 * same page from being refetched too often. Removing a dialog takes it off the list at once and
 * puts it back if the server or store call fails. The list is cleared whenever the database
 * reopens.
 */
package ru.dalmenix.search2.activities.dialogs

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.DeleteMessagesClearCommand
import ru.dalmenix.search2.commands.DialogsCommand
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.dao.CounterRepository

class DialogListViewModel(application: Application) : UiModel(application) {

    private val database: DatabaseManager by ServiceDelegate(DatabaseManager::class.java)
    private val taborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val countersRepo: CounterRepository by ServiceDelegate(CounterRepository::class.java)
    private val profileDao: ProfilesDao by ServiceDelegate(ProfilesDao::class.java)
    private val dialogsDao: DialogDataRepository by ServiceDelegate(DialogDataRepository::class.java)
    private val timeTrackerFactory: TimeTrackerStore by ServiceDelegate(TimeTrackerStore::class.java)

    val items: SnapshotStateList<DialogData> = mutableStateListOf()
    var isNoData by mutableStateOf(false)
        private set
    var isFetching by mutableStateOf(false)
        private set
    var isDisabled by mutableStateOf(false)
        private set

    /**
     * One group per view model; onCleared clears it so recorded fetch times do not outlive this
     * screen.
     */
    private val timeTracker = timeTrackerFactory.createGroup(DialogListViewModel::class.java.simpleName)
    private val currentProfile get() = profileDao.queryProfileData(authRepo.curId)
    /**
     * Must be set before any fetch, since every fetch key, store query and server command uses it.
     */
    lateinit var dialogListType: DialogListType

    /**
     * Fetches pages from page up to maxPage one at a time: the next page starts only after this
     * page's coroutine finishes, or at once if this page is skipped.
     */
    private fun fetchAtPage(
        page: Int,
        maxPage: Int,
        force: Boolean
    ) {
        // The key joins page and list type, so page 2 of one list type and page 2 of another are
        // timed apart.
        val name = "$FETCH_AT_ITEM_POSITION_NAME$page${dialogListType.name}"
        // A page fetched within the interval is skipped unless force is set, but the walk still
        // goes on to later pages.
        if (!force && timeTracker.isRecent(FETCH_AT_ITEM_POSITION_INTERVAL, name)) {
            if (page != maxPage) {
                fetchAtPage(page + 1, maxPage, force)
            }
            return
        }
        // Recorded before the request starts, so a second call made while this one runs is also
        // skipped.
        timeTracker.recordTime(name)
        isFetching = true
        viewModelScope.launch {
            try {
                val dialogDataList = withContext(Dispatchers.IO) {
                    dialogsDao.queryDialogsAtPage(page, dialogListType)
                }
                // Local data is shown first; a failure here does not stop the server request
                // below.
                updateDialogsFromDialogData(page, dialogDataList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val command = DialogsCommand(page, dialogListType)
                withContext(Dispatchers.IO) {
                    asyncRequest(taborClient, this@DialogListViewModel, command)
                }
                isDisabled = command.messageStopped
                updateDialogsFromCommandDialogs(page, command.dialogs)
                withContext(Dispatchers.IO) {
                    // Saves whatever the list now holds for this page, after the server data has
                    // been merged in.
                    dialogsDao.insertDialogDataList(
                        page,
                        items.filter { it.page == page },
                        dialogListType
                    )
                }
                isDisabled = command.messageStopped
            } catch (e: Exception) {
                e.printStackTrace()
                // Dropping the key lets the next call retry this page at once instead of waiting
                // out the interval.
                timeTracker.remove(name)
            }
            isFetching = false
            // Only page 0 decides the empty state; an empty later page leaves it as it was.
            isNoData = page == 0 && items.isEmpty()
            if (page != maxPage) {
                fetchAtPage(page + 1, maxPage, force)
            }
        }
    }

    /**
     * Each server entry also updates and saves the stored profile, and its index in the server
     * list becomes its position within the page.
     */
    private fun mapCmdDialogsToDialogDatas(
        page: Int,
        cmdDialogs: List<DialogsCommand.Dialog>
    ): List<DialogData> {
        return cmdDialogs.mapIndexed { i, it ->
            val profileData = profileDao.queryProfileData(it.id)
            with(profileData.profileInfo) {
                name = it.userName
                gender = it.gender
                city = it.cityName
                country = it.country
                age = it.age
                avatar = it.avatar
                onlineStatus = it.online
                lastVisitTime = it.lastVisitTime
            }
            profileDao.insertProfileData(profileData)

            DialogData().also { data ->
                data.page = page
                data.position = i
                data.profileData = profileData
                data.messagesCount = it.messages
            }
        }
    }

    /**
     * Throws for positions outside the list; fetchAtItemPositionRange catches this.
     */
    private fun pageAtPosition(position: Int): Int {
        if (items.size <= position || position < 0) {
            throw IllegalArgumentException("dialogs does not contain position at $position")
        }
        return items[position].page
    }

    private fun updateDialogsFromCommandDialogs(page: Int, cmdDialogs: List<DialogsCommand.Dialog>) {
        updateDialogsFromDialogData(page, mapCmdDialogsToDialogDatas(page, cmdDialogs))
    }

    /**
     * Replaces one page's entries in place. It also drops entries on other pages whose profile id
     * appears in the new page, so a dialog that moved between pages is shown once. If the page is
     * not yet in the list, the new entries are appended. The sort at the end fixes the final order
     * either way.
     */
    private fun updateDialogsFromDialogData(page: Int, pageDialogs: List<DialogData>) {
        val dialogs = items.toMutableList()
        val firstIndex = dialogs.indexOfFirst { it.page == page }
        if (firstIndex != -1) {
            dialogs.removeAll { it.page == page }
            dialogs.removeAll { dialog -> pageDialogs.any { pageDialog -> dialog.profileData.id == pageDialog.profileData.id } }
            if (dialogs.size >= firstIndex) {
                dialogs.addAll(firstIndex, pageDialogs)
            } else {
                dialogs.addAll(pageDialogs)
            }
        } else {
            dialogs.addAll(pageDialogs)
        }
        dialogs.sortWith { a, b -> compareDialogs(a, b) }
        items.clear()
        items.addAll(dialogs)
    }

    /**
     * Orders by page, then by position within the page, so items always read page 0 first.
     */
    private fun compareDialogs(a: DialogData, b: DialogData): Int {
        return when {
            a.page < b.page -> -1
            a.page > b.page -> 1
            a.position < b.position -> -1
            a.position > b.position -> 1
            else -> 0
        }
    }

    /**
     * Clears the list when the database reopens, because the old entries no longer match the
     * stored data.
     */
    private val databaseChangedListener = DatabaseManager.ReopenListener {
        items.clear()
    }

    /**
     * A dialog with zero messages can always be removed; otherwise removal depends on the current
     * profile's gender.
     */
    fun canRemoveDialog(dialog: DialogData): Boolean =
        dialog.messagesCount == 0 || currentProfile.profileInfo.gender == Gender.Female

    /**
     * A first position of -1 means no visible item, so only page 0 is fetched.
     */
    fun fetchAtItemPositionRange(positionRange: IntRange, force: Boolean) {
        if (positionRange.first == -1) {
            fetchAtPage(0, 0, force)
        } else {
            try {
                val rangeList = positionRange.map { pageAtPosition(it) }
                // An empty range makes these null and throws; the catch below turns that into a
                // no-op.
                val minPage = rangeList.minOrNull()!!
                var maxPage = rangeList.maxOrNull()!!
                // Extends the fetch by one page when the visible range reaches the highest loaded
                // page and its last position is at least the threshold. Example: positions 5..12
                // all on page 0, which is the highest page, gives pages 0 to 1.
                if (maxPage == items.maxByOrNull { it.page }!!.page && positionRange.last >= FETCH_THRESHOLD) {
                    maxPage++
                }
                fetchAtPage(minPage, maxPage, force)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        database.addReopenListener(databaseChangedListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the init registration and this model's client callbacks so neither outlives the
        // view model.
        database.reopenListeners.remove(databaseChangedListener)
        taborClient.unregisterCallbacks(this)
        timeTracker.clear()
    }

    /**
     * Removes the item at once, then clears the dialog on the server and deletes it from the
     * store.
     */
    fun removeDialog(dialog: DialogData) {
        val index = items.indexOfFirst { it.profileData.id == dialog.profileData.id }
        if (items.size > index && index >= 0) {
            viewModelScope.launch {
                items.removeAt(index)
                if (items.isEmpty()) {
                    isNoData = true
                }
                val id = dialog.profileData.id
                // Clearing the dialog on the server removes it from the list.
                val command = DeleteMessagesClearCommand(id)
                try {
                    withContext(Dispatchers.IO) {
                        asyncRequest(taborClient, this@DialogListViewModel, command)
                    }
                    withContext(Dispatchers.IO) {
                        dialogsDao.deleteDialogData(id)
                    }

                    // Lowers the message counter by this dialog's count, only after both calls
                    // succeed.
                    countersRepo.addCounter(CounterType.MessagesCount, -dialog.messagesCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The list may have shrunk while the request ran, so the old index is capped
                    // at the current size.
                    items.add(index.coerceAtMost(items.size), dialog)
                    isNoData = false
                    if (e is TaborErrorException) {
                        // Only server errors are shown to the user; other failures just restore
                        // the item.
                        showDialogError(e.message)
                    }
                }
            }
        }
    }

    companion object {
        const val FETCH_AT_ITEM_POSITION_NAME = "FETCH_AT_ITEM_POSITION_NAME"
        /**
         * The interval passed to isRecent, during which a page is not refetched unless forced.
         */
        const val FETCH_AT_ITEM_POSITION_INTERVAL = 5000L
        /**
         * Minimum last visible position that lets fetchAtItemPositionRange reach one page past the
         * highest loaded page.
         */
        const val FETCH_THRESHOLD = 10
        const val FETCH_ITEMS_PER_PAGE = 20
    }
}
