/*
 * Exposes call history entries, each with its profile, to Compose as state. The data passes
 * through a paging controller whose page loads, cache reads and table clearing all go to the call
 * repository. Each emission of the profile flow invalidates the controller, which rereads the
 * cached history and replaces the items. The UI asks for further pages through fetchNext.
 */
package app.calls

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.flags.BaseViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.common.PagingFetchController
import androidx.compose.runtime.mutableStateOf
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.CallHistoryWithProfileData
import ru.dalmenix.search2.dao.CallHistoryReader
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallHistoryViewModel(
    application: Application
) : BaseViewModel(application) {

    /**
     * The repository is reached through this provider only when the controller's lambdas run, not
     * while the view model is built.
     */
    private val callsRepositoryProvider = ServiceDelegate(CallRepository::class.java)
    private val callsRepository: CallRepository by callsRepositoryProvider

    private val profilesRepositoryProvider = ServiceDelegate(ProfilesRepository::class.java)
    private val profilesRepository: ProfilesRepository by profilesRepositoryProvider

    /**
     * Compose state, so assigning a new list in the invalidate function recomposes any screen that
     * reads it.
     */
    val items = mutableStateOf(emptyList<CallHistoryWithProfileData>())

    /**
     * Pages drop repeated entries by call id. The cache read runs under the database manager's
     * lock and yields an empty list unless the reader fills it. Clearing runs on Dispatchers.IO.
     */
    val pagingFetchController = PagingFetchController<CallHistoryWithProfileData>(
        context = viewModelScope,
        loadPageFunction = { page ->
            callsRepository.getCallHistory(page)
                .distinctBy { it.callHistoryData.id }
        },
        invalidateFunction = {
            // Reads the cached call history under the database manager's lock.
            val callHistoryDao = callsRepository.callHistoryDao
            val cached = Ref.ObjectRef<List<CallHistoryWithProfileData>>()
            cached.element = emptyList()
            val loaded = ArrayList<CallHistoryData>()
            callHistoryDao.database.readWith(CallHistoryReader(cached, loaded, callHistoryDao))
            items.value = cached.element
        },
        resetFunction = {
            val callHistoryDao = callsRepository.callHistoryDao
            withContext(Dispatchers.IO) { callHistoryDao.database.openWritable().execSQL("DELETE FROM CALL_HISTORY", emptyArray()) }
        }
    )

    /**
     * collectLatest drops the work for an older profile value when a newer one arrives. The
     * collection lasts as long as viewModelScope.
     */
    init {
        viewModelScope.launch {
            profilesRepository.profileFlow.collectLatest {
                pagingFetchController.invalidate()
            }
        }
    }

    /**
     * Returns at once. The page loads in a coroutine that is cancelled when the view model is
     * cleared.
     */
    fun fetchNext() {
        viewModelScope.launch {
            pagingFetchController.loadNextPage()
        }
    }
}
