package ru.dalmenix.search2.activities.calls

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import ru.dalmenix.search2.repositories.CallRepository

/**
 * One list of call permissions ([listType], [directionType]) for [CallPermissionsFragment]: its
 * pages from the server, and allowing a caller, which drops them from a Forbid list.
 */
class CallPermissionsViewModel(
    application: Application,
    val listType: CallPermissionsListType,
    val directionType: CallPermissionsDirectionType,
) : UiModel(application) {

    private val callRepository: CallRepository by ServiceDelegate(CallRepository::class.java)

    /** True while a permission change is on its way to the server. */
    var inProgress by mutableStateOf(false)
        private set

    val pagingFetchController = FetchController()

    /**
     * The pages loaded so far (from 0); [fetching] while one is loading. A page shorter than
     * the server's 25 ends the list.
     */
    inner class FetchController {
        var items by mutableStateOf(emptyList<CallPermissionWithProfileData>())
            internal set
        var fetching by mutableStateOf(false)
            private set
        private var page = 0
        private var endReached by mutableStateOf(false)

        /** Empty only once the server has said so, not before the first page came. */
        fun isEmpty(): Boolean = endReached && items.isEmpty()

        internal suspend fun fetchNext() {
            if (fetching || endReached) return
            fetching = true
            try {
                val loaded = callRepository.getCallPermissions(listType, directionType, page)
                items = (items + loaded).distinctBy { it.profileData.id }
                page++
                endReached = loaded.size < 25
            } catch (e: Exception) {
                e.printStackTrace()
                showDialogError(e.message ?: e.toString())
            } finally {
                fetching = false
            }
        }

        internal fun reset() {
            items = emptyList()
            page = 0
            endReached = false
        }
    }

    init {
        fetchNext()
    }

    fun fetchNext() {
        viewModelScope.launch { pagingFetchController.fetchNext() }
    }

    fun refresh() {
        if (pagingFetchController.fetching) return
        pagingFetchController.reset()
        fetchNext()
    }

    /** Lets [profileId] call in; once the server agrees they leave this list unless it is Allow. */
    fun allowPermission(profileId: Long) {
        if (inProgress) return
        viewModelScope.launch {
            inProgress = true
            try {
                if (callRepository.allowCall(profileId) && listType != CallPermissionsListType.Allow) {
                    pagingFetchController.items = pagingFetchController.items.filter { it.profileData.id != profileId }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showDialogError(e.message ?: e.toString())
            } finally {
                inProgress = false
            }
        }
    }
}
