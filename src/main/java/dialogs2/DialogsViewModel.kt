/*
 * Loads up to three users for a communicate block on the dialogs screen and publishes them through
 * state, with effects as a separate one-shot stream. A load starts at construction and again
 * whenever connectivity returns while the state is Unavailable; losing connection cancels the
 * running load and sets Unavailable. Each load reads the owner's gender on the IO dispatcher, then
 * requests a messages session with a 30 second limit, and a timeout or exception also ends in
 * Unavailable. loadJob is shared by these paths so at most one load is active at a time.
 */
package dialogs2

import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import links.requestSuspend
import communicate.CommunicateOpenAction
import communicate.CommunicateState
import communicate.DialogsUiState
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.CreateMessagesSessionCommand
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.utils.MetricaRepository

internal class DialogsViewModel : ConnectivityViewModel() {
    private val taborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val authorizationRepository: AuthorizationRepository by ServiceDelegate(
        AuthorizationRepository::class.java
    )
    private val profilesDao: ProfilesDao by ServiceDelegate(ProfilesDao::class.java)
    val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Starts with the default DialogsUiState; every change goes through update, which applies each
     * copy atomically so concurrent changes don't overwrite each other.
     */
    private val mutableState = MutableStateFlow(DialogsUiState())
    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<CommunicateOpenAction>()
    private var loadJob: Job? = null
    private var wasNetworkAvailable = false

    val state: StateFlow<DialogsUiState> = mutableState.asStateFlow()
    val effects: SharedFlow<CommunicateOpenAction> = mutableEffects.asSharedFlow()

    init {
        if (isConnected()) {
            loadCommunicateUsers()
        } else {
            setEmptyState()
        }
    }

    override fun onConnectivityChanged(disconnected: Boolean) {
        updateConnection(!disconnected && connectivityService.isNetworkConnectionAvailable)
    }

    override fun onErrorStateChanged(hasError: Boolean) {
        updateConnection(hasError)
    }

    fun updateConnection(connected: Boolean) {
        if (connected) {
            // Only Unavailable triggers a reload; Loading, Empty and Content states are left as
            // they are, so repeated connected signals don't refetch.
            if (mutableState.value.communicateState is CommunicateState.Unavailable) {
                loadCommunicateUsers()
            }
        } else {
            loadJob?.cancel()
            setEmptyState()
        }
    }

    private fun loadCommunicateUsers() {
        if (!isConnected()) {
            setEmptyState()
            return
        }
        // A running load is reused; a cancelled job is no longer active, so a reconnect right
        // after a disconnect starts a fresh one.
        if (loadJob?.isActive == true) {
            return
        }

        mutableState.update { state -> state.copy(communicateState = CommunicateState.Loading) }

        loadJob = viewModelScope.launch {
            try {
                val ownerGender = loadOwnerGender()
                mutableState.update { state -> state.copy(ownerGender = ownerGender) }

                // Gives up after 30 seconds and falls back to the unavailable state
                val messages = withTimeoutOrNull(30_000) {
                    withContext(Dispatchers.IO) {
                        taborClient.requestSuspend(
                            this@DialogsViewModel,
                            CreateMessagesSessionCommand()
                        )
                    }
                }

                if (messages == null) {
                    setEmptyState()
                    return@launch
                }

                // Keeps at most the first three; five users become three, and none gives Empty.
                val communicateUsers = messages.communicateUsers.take(3)
                val communicateState = if (communicateUsers.isEmpty()) {
                    CommunicateState.Empty
                } else {
                    CommunicateState.Content(communicateUsers)
                }
                mutableState.update { state ->
                    state.copy(
                        communicateState = communicateState,
                        ownerGender = ownerGender
                    )
                }
            } catch (exception: CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of being handled as a load
                // failure below.
                throw exception
            } catch (exception: Exception) {
                exception.printStackTrace()
                setEmptyState()
            } finally {
                // A cancelled job may finish after a newer load has been stored in loadJob; the
                // identity check keeps it from clearing that newer job.
                if (loadJob == coroutineContext[Job]) {
                    loadJob = null
                }
            }
        }
    }

    fun sendEffect(effect: CommunicateOpenAction) {
        viewModelScope.launch {
            mutableEffects.emit(effect)
        }
    }

    private fun setEmptyState() {
        mutableState.update { state ->
            state.copy(communicateState = CommunicateState.Unavailable)
        }
    }

    private suspend fun loadOwnerGender(): Gender {
        return try {
            withContext(Dispatchers.IO) {
                profilesDao.getProfile(authorizationRepository.currentUserId).profileInfo.gender
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            // A failed profile read falls back to Unknown so the session request still runs.
            Gender.Unknown
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters this view model from taborClient, which it was passed to in each
        // requestSuspend call.
        taborClient.unregisterCallbacks(this)
    }
}
