/*
 * Holds the paged list of call permissions for one list type and direction. pagingController loads
 * pages from the repository, rebuilds items from the cached rows on invalidate, and deletes that
 * list type's cache on reset. On creation it checks call availability and invalidates the list on
 * each profile emission. allowPermission invalidates again after a successful allow and shows a
 * danger dialog on failure.
 */
package app.calls

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.ui.flags.BaseViewModel
import dialog.DialogData2
import ru.dalmenix.search2.presentation.ui.DialogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.common.PagingFetchController
import ru.dalmenix.search2.dao.CallPermissionsLoader
import ru.dalmenix.search2.data.CallPermissionData
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import kotlin.jvm.internal.Ref

class CallsViewModel(
    application: Application,
    val listType: CallPermissionsListType,
    val directionType: CallPermissionsDirectionType,
) : BaseViewModel(application) {

    private val authorizationRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val callsRepository: CallRepository by ServiceDelegate(CallRepository::class.java)
    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    /**
     * Read through missedCountValue.
     */
    val missedCount = mutableStateOf(0)
    /**
     * Becomes true only when the availability check succeeds and reports requireVip.
     */
    val hasPendingCalls = MutableStateFlow(false)
    /**
     * Replaced as a whole on each invalidate, from the rows the loader reads.
     */
    val items = mutableStateOf(emptyList<CallPermissionWithProfileData>())

    val isProcessing = mutableStateOf(false)

    internal val pagingController = PagingFetchController<CallPermissionWithProfileData>(
        context = viewModelScope,
        loadPageFunction = { offset ->
            callsRepository.getCallPermissions(listType, directionType, offset)
                .distinctBy { it.callPermissionData.id }
        },
        invalidateFunction = {
            val dao = callsRepository.callPermissionDao
            val result = Ref.ObjectRef<List<CallPermissionWithProfileData>?>()
            result.element = emptyList()
            val list = ArrayList<CallPermissionData>()
            // The loader stores what it reads into result
            dao.database.readWith(CallPermissionsLoader(listType, directionType, result, list, dao))
            items.value = result.element ?: emptyList()
        },
        resetFunction = { callsRepository.callPermissionDao.deleteAll(listType) },
    )

    init {
        viewModelScope.launch {
            // runCatching catches any failure, prints it and falls back to false.
            hasPendingCalls.value = runCatching { callsRepository.getCallAvailability(null).requireVip }.onFailure { it.printStackTrace() }.getOrDefault(false)
        }
        viewModelScope.launch {
            // collectLatest cancels the block for an older profile emission when a newer one
            // arrives.
            profilesRepository.profileFlow.collectLatest {
                // Invalidate the list on every profile update
                pagingController.invalidate()
            }
        }
    }

    /**
     * flatMapLatest drops the old profile's observation when the current id changes. Eager sharing
     * starts at construction, and the value stays null until the first profile arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val profile: StateFlow<ProfileData?> = authorizationRepository.currentIdFlow
        .flatMapLatest { profileId -> profilesRepository.observeProfile(profileId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun missedCountValue(): Int { return missedCount.value}

    fun fetchNext() {
        viewModelScope.launch {
            pagingController.loadNextPage()
        }
    }

    fun allowPermission(permissionId: Long) {
        viewModelScope.launch {
            try {
                // Set before the request; the finally block clears it on success and failure
                // alike.
                isProcessing.value = true
                callsRepository.allowCall(permissionId)
                // Reached only after allowCall succeeds, so a failed allow leaves items unchanged.
                pagingController.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to the exception's toString when it has no message.
                setState(DialogData2(message = e.message ?: e.toString(), type = DialogType.DANGER))
            } finally {
                isProcessing.value = false
            }
        }
    }

}
