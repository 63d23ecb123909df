package app.calls

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.flags.BaseViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.common.PagingFetchController
import ru.dalmenix.search2.data.CallHistoryWithProfileData
import ru.dalmenix.search2.dao.CallHistoryReader
import ru.dalmenix.search2.dao.DeleteAllCallHistoryAction
import ru.dalmenix.search2.repositories.CallsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallHistoryViewModel(
    application: Application
) : BaseViewModel(application) {

    private val callsRepositoryProvider = ServiceDelegate(CallsRepository::class.java)
    private val callsRepository: CallsRepository by callsRepositoryProvider

    private val profilesRepositoryProvider = ServiceDelegate(ProfilesRepository::class.java)
    private val profilesRepository: ProfilesRepository by profilesRepositoryProvider

    /**
     * Pages drop repeated entries by call id. The cache read runs in one database transaction and
     * yields an empty list unless the reader fills it. Clearing runs on Dispatchers.IO.
     */
    val pagingFetchController = PagingFetchController<CallHistoryWithProfileData>(
        scope = viewModelScope,
        pageLoader = { page ->
            callsRepository.getCallHistory(page)
                .distinctBy { it.callHistoryData.id }
        },
        cacheLoader = {
            // Reads the cached call history inside a database transaction.
            val callHistoryDao = callsRepository.callHistoryDao
            val cached = Ref.ObjectRef<List<CallHistoryWithProfileData>>()
            cached.element = emptyList()
            val loaded = ArrayList<CallHistoryWithProfileData>()
            callHistoryDao.database.runInTransaction(CallHistoryReader(cached, loaded, callHistoryDao))
            cached.element
        },
        cacheCleaner = {
            val callHistoryDao = callsRepository.callHistoryDao
            withContext(Dispatchers.IO, DeleteAllCallHistoryAction(callHistoryDao, null))
        }
    )

    init {
        viewModelScope.launch {
            // Every profile emission invalidates the paged list so rows pick up changed profile
            // data. collectLatest cancels an unfinished handler when a newer emission arrives.
            profilesRepository.profileFlow.collectLatest {
                pagingFetchController.invalidate()
            }
        }
    }

    /**
     * Each call starts its own coroutine, which is cancelled with viewModelScope when the
     * ViewModel is cleared.
     */
    fun fetchNext() {
        viewModelScope.launch {
            pagingFetchController.loadNextPage()
        }
    }
}
