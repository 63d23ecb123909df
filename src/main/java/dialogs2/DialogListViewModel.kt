/*
 * Loads a paged list of dialogs for one list type, first from a local table and then from the
 * server, and merges the pages into dialogsCache. fetchAtPage starts one coroutine per page and
 * tracks it in pendingLoads. Each load shows the stored rows, requests the page through
 * taborClient, writes the server rows back to the table, merges them into the cache, then moves on
 * to the next page up to untilPage. Pinned dialogs reach dialogs separately through a collected
 * flow. dialogListType must be set before any fetch, and onCleared cancels pending loads and
 * removes the listener.
 */
package dialogs2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.flags.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.r2_2
import app.links.ServiceDelegate
import ru.dalmenix.search2.TimeTrackerFactory
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.DialogsCommand
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.TaborDatabase
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.PinnedDialogsRepository
import ru.dalmenix.search2.request
import state.StateFactory
import java.util.ArrayList
import java.util.LinkedHashMap

class DialogListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Read by fetchAtPage and both table helpers, so it must be assigned before the first fetch or
     * the access throws.
     */
    lateinit var dialogListType: DialogListType
    private val database by ServiceDelegate(TaborDatabase::class.java)
    private val taborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val countersRepo by ServiceDelegate(CountersRepository::class.java)
    private val profileDao by ServiceDelegate(ProfilesDao::class.java)
    private val dialogsDao by ServiceDelegate(DialogDataRepository::class.java)
    private val pinnedRepo by ServiceDelegate(PinnedDialogsRepository::class.java)
    private val timeTrackerFactory by ServiceDelegate(TimeTrackerFactory::class.java)
    /**
     * Built during construction, so timeTrackerFactory is resolved as soon as the view model is
     * created.
     */
    private val timeTracker = timeTrackerFactory.create(DialogListViewModel::class.java.simpleName)
    /**
     * Maps a page number to its load job, one entry per page; a newer load overwrites the entry,
     * and a finishing job removes it only if it is still the stored one.
     */
    private val pendingLoads = LinkedHashMap<Int, Job>()
    private val dialogsListener = DialogCacheListener(this)
    val dialogsCache = e2.v_2<DialogData>()

    val isEmpty = StateFactory.create(false)
    val isLoading = StateFactory.create(false)
    val messageStopped = StateFactory.create(false)
    val dialogs = StateFactory.create<List<DialogData?>?>(emptyList<DialogData?>())

    init {
        database.addListener(dialogsListener)
        // Each emitted pinned list is written into dialogs; collection lasts until viewModelScope
        // is cancelled.
        viewModelScope.launch {
            pinnedRepo.pinnedDialogs.collect(DialogsCollector(this@DialogListViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After the clear below, the cancelled jobs' finally blocks find no matching entry, so
        // they neither remove anything nor touch isLoading.
        for (job in pendingLoads.values) {
            job.cancel()
        }
        pendingLoads.clear()
        database.listeners.remove(dialogsListener)
        taborClient.unregisterCallbacks(this)
        timeTracker.clear()
    }

    class DialogsCollector(private val viewModel: DialogListViewModel) : FlowCollector<List<DialogData?>?> {
        override suspend fun emit(value: List<DialogData?>?) {
            viewModel.dialogs.value = value
        }
    }

    fun refreshPinned() {
        viewModelScope.launch {
            try {
                pinnedRepo.refresh()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /**
     * Pages load one after another: fetchAtPage(0, 2, false) loads page 0, and only when it
     * finishes does it call itself for page 1, then page 2.
     */
    fun fetchAtPage(currentPage: Int, untilPage: Int, isRefreshing: Boolean) {
        if (currentPage == 0 && isRefreshing) {
            refreshPinned()
        }
        // The key combines the page, a fixed name and the list type, so throttling is per page and
        // per list.
        val stateKey: String = r2_2.a(currentPage, "FETCH_AT_ITEM_POSITION_NAME", dialogListType.name)
        // A non-refresh call for a page tracked in the last 5000 ms skips loading that page but
        // still continues the chain; a refresh always loads.
        if (!isRefreshing && timeTracker.isRecent(5000L, stateKey)) {
            if (currentPage != untilPage) {
                fetchAtPage(currentPage + 1, untilPage, isRefreshing)
            }
            return
        }
        // A refresh replaces a running load for the page, while a plain fetch returns if one is
        // still active.
        if (isRefreshing) {
            val current = pendingLoads[currentPage]
            if (current != null) current.cancel()
        } else {
            val current = pendingLoads[currentPage]
            if (current != null && current.isActive) return
        }
        // Tracking before the load starts throttles repeated calls during it; a failure resets the
        // key so the next call can retry.
        timeTracker.track(stateKey)
        setLoading(true)
        pendingLoads[currentPage] = viewModelScope.launch {
            // This job is compared with pendingLoads to tell whether this load is still the
            // current one for its page.
            val job = coroutineContext[Job]
            try {
                try {
                    try {
                        // Stored rows are shown before the request; a failure here is only printed
                        // so the server step still runs, while cancellation is rethrown.
                        val dialogsFromDatabase = withContext(Dispatchers.IO) { loadDialogsFromDatabase(currentPage) }
                        replaceDialogs(this@DialogListViewModel, currentPage, dialogsFromDatabase)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The user id taken before the request is compared after it, so rows fetched
                    // for a previous user are dropped.
                    val version = authRepo.currentUserId()
                    val command = DialogsCommand(currentPage, dialogListType)
                    withContext(Dispatchers.IO) {
                        taborClient.request(this@DialogListViewModel, command)
                    }
                    // The result is dropped when this load was replaced or the user changed meanwhile
                    if (pendingLoads[currentPage] !== job || version != authRepo.currentUserId()) {
                        return@launch
                    }
                    messageStopped.value = command.messageStopped
                    val dialogDataList = toDialogDataList(this@DialogListViewModel, currentPage, command.dialogs)

                    // Replacing the table page with the server rows lets the next stored read
                    // match what is shown.
                    withContext(Dispatchers.IO) {
                        saveDialogsToDatabase(currentPage, dialogDataList)
                    }
                    replaceDialogs(this@DialogListViewModel, currentPage, dialogDataList)
                    messageStopped.value = command.messageStopped
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    timeTracker.reset(stateKey)
                }
                // A superseded load neither updates isEmpty nor continues the chain; its
                // replacement does that.
                if (pendingLoads[currentPage] !== job) {
                    return@launch
                }
                // Emptiness is judged only after page 0, from the whole merged cache.
                if (currentPage == 0) isEmpty.value = dialogsCache.isEmpty()
                if (currentPage != untilPage) {
                    fetchAtPage(currentPage + 1, untilPage, isRefreshing)
                }
            } finally {
                // Only the current job clears its entry, so a replaced job cannot remove its
                // successor; isLoading stays true while any other page is still active.
                if (pendingLoads[currentPage] === job) {
                    pendingLoads.remove(currentPage)
                    setLoading(pendingLoads.values.any { it.isActive })
                }
            }
        }
    }

    /**
     * Reads one page of the current list type in position order and looks each profile up by id.
     * The type is matched by its ordinal, and holding dialogsDao.lock serialises this read with
     * saveDialogsToDatabase.
     */
    private fun loadDialogsFromDatabase(page: Int): List<DialogData> {
        val type = dialogListType

        synchronized(dialogsDao.lock) {
            val result = ArrayList<DialogData>()
            val cursor = dialogsDao.query(
                "SELECT page, position, profile_id, messages_count   FROM dialogs  WHERE page = ? AND list_Type = ?  ORDER BY page, position",
                page.toString(),
                type.ordinal.toString()
            )
            while (cursor.moveToNext()) {
                val dialogData = DialogData()
                dialogData.page = cursor.getInt(0)
                dialogData.position = cursor.getInt(1)
                val profileId = cursor.getLong(2)
                dialogData.profileData = dialogsDao.profilesDao.getProfile(profileId)
                dialogData.messagesCount = cursor.getInt(3)
                result.add(dialogData)
            }
            cursor.close()

            return result
        }
    }

    /**
     * The page is deleted and reinserted under the same lock the read takes, so
     * loadDialogsFromDatabase never sees the page half rewritten.
     */
    private fun saveDialogsToDatabase(page: Int, dialogs: List<DialogData>) {
        val type = dialogListType

        synchronized(dialogsDao.lock) {
            val acq = dialogsDao.openWritable()
            dialogsDao.deletePage(acq, page, type)
            for (dialog in dialogs)
                dialogsDao.insertDialog(acq, dialog, type)
            acq.close()
        }
    }

    companion object {
        /**
         * Copies the server fields into each stored profile, saves it, and numbers positions from
         * 0 in server order; three dialogs for page 2 become (2,0), (2,1) and (2,2).
         */
        private fun toDialogDataList(viewModel: DialogListViewModel, page: Int, dialogs: List<DialogsCommand.Dialog>): ArrayList<DialogData> {
            val profileDao = viewModel.profileDao
            val dialogDataList = ArrayList<DialogData>(dialogs.size)
            var position = 0
            for (dialog in dialogs) {
                val profile = profileDao.getProfile(dialog.id.toLong())
                profile.profileInfo.name = dialog.userName
                profile.profileInfo.gender = dialog.gender
                profile.profileInfo.city = dialog.cityName
                profile.profileInfo.country = dialog.country
                profile.profileInfo.age = dialog.age
                profile.profileInfo.avatar = dialog.avatar
                profile.profileInfo.onlineStatus = dialog.online
                profile.profileInfo.lastVisitTime = dialog.lastVisitTime
                profileDao.saveProfile(profile)

                val dialogData = DialogData()
                dialogData.page = page
                dialogData.position = position
                dialogData.profileData = profile
                dialogData.messagesCount = dialog.messages
                dialogDataList.add(dialogData)
                position += 1
            }
            return dialogDataList
        }

        /**
         * Merges one page into the cache. With page 0 rows (0,0), (0,1) and page 1 row (1,0), new
         * page 1 rows give pos 2: the old page 1 row and rows equal to new ones are removed, the
         * new rows go in at index 2, and the sort fixes the final order. A page not yet cached is
         * appended.
         */
        private fun replaceDialogs(viewModel: DialogListViewModel, page: Int, dialogs: List<DialogData>) {
            val dlgs = viewModel.dialogsCache
            val oldDialogs = dlgs.toMutableList()
            val pos = oldDialogs.indexOfFirst { it.page == page }

            if (pos != -1) {
                oldDialogs.removeAll { it.page == page }
                oldDialogs.removeAll { dialogs.contains(it) }
                if (oldDialogs.size >= pos)
                    oldDialogs.addAll(pos, dialogs)
            } else {
                oldDialogs.addAll(dialogs)
            }

            // The stable sort by page then position orders the result whatever the insert index
            // was.
            oldDialogs.sortWith(compareBy<DialogData> { it.page }.thenBy { it.position })
            // Clearing and refilling changes the cache in place, so anyone holding dialogsCache
            // sees the new rows.
            dlgs.clear()
            dlgs.addAll(oldDialogs)
        }
    }
}
