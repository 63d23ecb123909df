/*
 * Holds the guest-list state for one GuestListType, mostly through LiveData owned by
 * GuestsRepository. The list and loading LiveData come from the repository's per-type maps, and
 * this class adds its own flag for an empty list. fetchPage skips a page and type fetched in the
 * last minute, using a TimeTrackerGroup. refresh clears that tracker and the list, then loads page
 * 0. onProfileRemove deletes one guest on the server, then in the DAO, then in the LiveData list,
 * and each path that completes updates the empty flag.
 */
package app.guest.callbacks

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import org.quanotro.utils.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.commands.DeleteGuestCommand
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.search2.repositories.GuestsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.TimerFactory
import app.ui.flags.BaseViewModel

class GuestListViewModel(application: Application, val guestListType: GuestListType) : BaseViewModel(application) {
    /**
     * prevPage and nextPage are the two pages refetched on each timer tick of
     * GuestListDispatchFunction tag 0; refresh resets nextPage to 0.
     */
    var prevPage: Int = 0
    var nextPage: Int = 0
    var fetchTimer: TimerFactory.Timer? = null

    val guestsRepo: GuestsRepository by ServiceDelegate(GuestsRepository::class.java)
    val timerFactory: TimerFactory by ServiceDelegate(TimerFactory::class.java)
    val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    val currentProfile: MutableLiveData<ProfileData>
    val guestsLiveData: LiveData<List<GuestData>>
    val loadingState: MutableLiveData<Boolean>

    // True when the loaded guest list is empty
    val filterState: MutableLiveData<Boolean>

    val fetchTracker: TimeTrackerStore.TimeTrackerGroup

    val scrollListener: RefreshOnTrueObserver

    init {
        currentProfile = profilesRepo.profileLive

        val lists = guestsRepo.listsByType
        // When the repository has no list for this type, a new MutableLiveData is stored first, so
        // later lookups of this type get the same object.
        guestsLiveData = if (!lists.containsKey(guestListType)) {
            lists.put(guestListType, MutableLiveData<List<GuestData>>())
            lists.get(guestListType)!! as LiveData<List<GuestData>>
        } else {
            lists.get(guestListType)!! as LiveData<List<GuestData>>
        }

        // The repository must already hold a loading flag for this type; if it does not, !! throws
        // NullPointerException during construction.
        loadingState = guestsRepo.loadingByType.get(guestListType)!! as MutableLiveData<Boolean>

        filterState = MutableLiveData<Boolean>()

        fetchTracker = ServiceLocator.getService(TimeTrackerStore::class.java).createGroup(GuestListViewModel::class.java.getSimpleName())

        scrollListener = RefreshOnTrueObserver(this)
    }

    fun fetchPage(page: Int) {
        viewModelScope.launch {
            // The tag joins page and type ordinal, so page 2 of a type with ordinal 1 is tracked
            // as "fetchPage(2, 1)".
            val tag: String = "fetchPage(" + page + ", " + guestListType.ordinal + ")"
            // If the same tag was recorded within the last 60000 ms, no request is made, and only
            // the empty flag is recomputed from the current list.
            if (fetchTracker.isRecent(60000L, tag)) {
                filterState.value = guestsLiveData.value?.isEmpty() == true
                return@launch
            }
            // The time is recorded before loading, so a second call for the same tag during the
            // load is skipped.
            fetchTracker.recordTime(tag)
            try {
                guestsRepo.loadGuests(page, guestListType)
            } catch (e: Exception) {
                // Removing the record on failure lets the next call for this page retry at once
                // instead of waiting out the 60 seconds.
                fetchTracker.remove(tag)
                showError(e.message ?: e.toString())
            } finally {
                // This runs after success and failure alike, and a list that is still null gives
                // false.
                filterState.value = guestsLiveData.value?.isEmpty() == true
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Clearing all records means no fetchPage call is skipped until pages are recorded
            // again.
            fetchTracker.clear()
            // The list starts again from page 0, so the end of it asks for page 1 next.
            nextPage = 0
            try {
                val repo = guestsRepo
                val guestType = guestListType
                // The repository's counters LiveData is set to this list's type before the reload.
                repo.counters.value = guestType
                (repo.listsByType.get(guestType) as MutableLiveData<List<GuestData>>?)?.value = emptyList()
                repo.loadGuests(0, guestType)
            } catch (e: Exception) {
                // Errors are printed and shown to the user.
                e.printStackTrace()
                showError(e.message ?: e.toString())
            }
        }
    }

    /**
     * Deletes one guest on the server, then from the stored list and the shown list. A failure
     * leaves both lists as they are and shows the error.
     */
    fun onProfileRemove(data: GuestData) {
        viewModelScope.launch {
            val profileId = data.profileData.id
            try {
                // The server request and the DAO removal both run on the IO dispatcher, and the
                // DAO row is removed only after the request returns.
                withContext(Dispatchers.IO) {
                    guestsRepo.client.requestSuspend(this, DeleteGuestCommand(profileId))
                    guestsRepo.guestDao.removeGuest(profileId, guestListType)
                }
                val list = guestsRepo.listsByType[guestListType]
                // Every entry with this profile id is removed, and a null list stays null.
                list?.value = list?.value?.filterNot { it.profileData.id == profileId }
                filterState.value = guestsLiveData.value?.isEmpty() == true
            } catch (e: TaborErrorException) {
                showError(e.message)
            }
        }
    }
}
