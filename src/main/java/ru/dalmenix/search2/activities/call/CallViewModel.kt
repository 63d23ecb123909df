/*
 * Backs a one-to-one call screen by turning the shared call controller's state into visibility and
 * toggle flows for the view, and by sending permission commands to the server for the user in
 * userId. State is owned by the controller; the view model only reads it, flips microphone and
 * speaker flags and calls its connect and disconnect methods. Starting a call takes two steps:
 * call() checks the server permission status and prepares the call, then
 * androidPermissionsGranted() starts it once the device grants access. Failures from both the
 * controller and the requests land in errorFlow until the view calls errorHandled().
 */
package ru.dalmenix.search2.activities.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.links.ServiceDelegate
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.DeleteCallPermissions
import ru.dalmenix.search2.client.commands.GetCallPermissions
import ru.dalmenix.search2.client.commands.PostCallPermissions
import ru.dalmenix.search2.commands.PutCallPermissions
import ru.dalmenix.search2.data.enums.CallPermissionStatus
import ru.dalmenix.search2.data.exceptions.CallNoVipException
import ru.dalmenix.search2.data.exceptions.CallPermissionStateAlreadySendException
import ru.dalmenix.search2.data.exceptions.CallPermissionStateForbidException
import ru.dalmenix.search2.data.exceptions.CallPermissionStateRequestedException
import ru.dalmenix.search2.data.exceptions.NotFriendException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.services.eventfulness.events.CallPermissionEvent

class CallViewModel(var userId: Long) : ViewModel() {

    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val callConnectionController by ServiceDelegate(CallConnectionController::class.java)
    private val eventBus by ServiceDelegate(EventBus::class.java)

    /**
     * Read again from the authorization repository on each access, so each request and event uses
     * the current account's id.
     */
    private val ownerId: Long get() = authRepository.curId

    val stateFlow = callConnectionController.stateFlow
    /**
     * True while a call is dialing or voice is connected, which are the only states where muting
     * makes sense; isSpeakerVisibleFlow uses the same three states.
     */
    val isMicrophoneVisibleFlow = stateFlow.map { it in arrayOf(
        CallConnectionController.State.OUTGOING_CALL,
        CallConnectionController.State.VOICE_CONNECTED_INCOME,
        CallConnectionController.State.VOICE_CONNECTED_OUTGOING
    ) }

    val isMicrophoneEnabledFlow = callConnectionController.isMicrophoneEnabledFlow

    val isSpeakerVisibleFlow = stateFlow.map { it in arrayOf(
        CallConnectionController.State.OUTGOING_CALL,
        CallConnectionController.State.VOICE_CONNECTED_INCOME,
        CallConnectionController.State.VOICE_CONNECTED_OUTGOING
    ) }

    val isSpeakerEnabledFlow = callConnectionController.isSpeakerEnabledFlow

    /**
     * Shown in the same two states that callOrAnswer acts on: IDLE starts a call and INCOME_CALL
     * answers one.
     */
    val isCallButtonVisibleFlow = callConnectionController.stateFlow.map {
        it in arrayOf(
            CallConnectionController.State.IDLE,
            CallConnectionController.State.INCOME_CALL
        )
    }

    /**
     * Any non-idle state, including ringing and preparation, lets the user hang up through
     * leave().
     */
    val isLeaveButtonVisibleFlow = stateFlow.map {
        it != CallConnectionController.State.IDLE
    }

    val callDurationFlow = callConnectionController.callDurationFlow

    val isCallDurationVisibleFlow = callConnectionController.isPeerConnectedFlow

    /**
     * Raised only while call() runs; the other actions do not touch it.
     */
    val isProgressFlow = MutableStateFlow(false)
    val errorFlow = MutableStateFlow<Throwable?>(null)
    val isFinishedFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Starts as IDLE so the controller's first idle emission does not finish the screen at
            // once.
            var lastState = CallConnectionController.State.IDLE
            // collectLatest cancels the pending delay if another state arrives within the second,
            // and that cancelled pass skips both the finish flag and the lastState update.
            callConnectionController.stateFlow.collectLatest { state ->
                // Finish one second after the call has returned to idle
                if (lastState != CallConnectionController.State.IDLE && state == CallConnectionController.State.IDLE) {
                    delay(1000)
                    isFinishedFlow.value = true
                }
                lastState = state
            }
        }
        viewModelScope.launch {
            callConnectionController.errorFlow.collectLatest { viewModelError ->
                // Server error 102: not a friend, 107: no VIP for calls
                val exceptionToView =
                    if (viewModelError is TaborErrorException &&
                        viewModelError.error?.hasError(102) == true
                    ) {
                        NotFriendException()
                    } else if (viewModelError is TaborErrorException && viewModelError.error?.hasError(
                            107
                        ) == true
                    ) {
                        CallNoVipException()
                    } else {
                        viewModelError
                    }

                // Any error not matched above is passed to the view unchanged.
                errorFlow.value = exceptionToView
            }
        }

    }

    override fun onCleared() {
        // Only a call that is still ringing in either direction is torn down when the view model
        // is cleared; a connected call is left to the controller.
        if (callConnectionController.state in arrayOf(
                CallConnectionController.State.OUTGOING_CALL,
                CallConnectionController.State.INCOME_CALL
            )
        ) {
            callConnectionController.disconnectFromLocal()
        }
    }

    /**
     * Changes the target of later permission requests and outgoing calls; a call already in
     * progress is not affected.
     */
    fun newUserId(userId: Long) {
        this.userId = userId
    }

    fun toggleSpeaker() {
        callConnectionController.isSpeakerEnabled = !callConnectionController.isSpeakerEnabled
    }

    fun toggleMicrophone() {
        callConnectionController.isMicrophoneEnabled = !callConnectionController.isMicrophoneEnabled
    }

    /**
     * Does nothing in any other state, for example while a call is connected.
     */
    fun callOrAnswer() {
        if (callConnectionController.state == CallConnectionController.State.IDLE) {
            call()
        } else if (callConnectionController.state == CallConnectionController.State.INCOME_CALL) {
            answer()
        }
    }

    fun call() = viewModelScope.launch {
        try {
            isProgressFlow.value = true
            // Checked again inside the coroutine because the state can change between the click
            // and this point.
            if (callConnectionController.state == CallConnectionController.State.IDLE) {
                val status = requestStatusAsync()
                when (status) {
                    // With no permission on record a request is sent, and the "requested"
                    // exception is put in errorFlow to inform the user, not to report a failure.
                    CallPermissionStatus.Nil -> {
                        postCallPermissionAsync()
                        eventBus.notifyCustomEvent(CallPermissionEvent(ownerId))
                        errorFlow.value = CallPermissionStateRequestedException()
                    }
                    CallPermissionStatus.Allow -> {
                        // This only prepares the call; the view must then obtain device
                        // permissions and call androidPermissionsGranted or
                        // androidPermissionsDenied.
                        callConnectionController.prepareOutgoingCall(userId)
                    }
                    CallPermissionStatus.Created, CallPermissionStatus.Wait -> {
                        errorFlow.value = CallPermissionStateAlreadySendException()
                    }
                    CallPermissionStatus.Forbid -> {
                        errorFlow.value = CallPermissionStateForbidException()
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            errorFlow.value = e
        } finally {
            // Runs on success and on failure, so the progress indicator is always cleared.
            isProgressFlow.value = false
        }
    }

    fun androidPermissionsGranted() = viewModelScope.launch {
        try {
            // Starts the call only if call() left the controller in the prepare state, so a late
            // grant after a hang-up does nothing.
            if (callConnectionController.state == CallConnectionController.State.OUTGOING_CALL_PREPARE) {
                callConnectionController.startOutgoingCall()
            }
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    fun androidPermissionsDenied() = viewModelScope.launch {
        try {
            // Without device permissions a prepared or ringing call cannot go on, so any non-idle
            // call is dropped.
            if (callConnectionController.state != CallConnectionController.State.IDLE) {
                callConnectionController.disconnectFromLocal()
            }
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    fun answer() = viewModelScope.launch {
        try {
            if (callConnectionController.state == CallConnectionController.State.INCOME_CALL) {
                callConnectionController.connectIncomingCall()
            }
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    fun leave() = viewModelScope.launch {
        try {
            if (callConnectionController.state != CallConnectionController.State.IDLE) {
                callConnectionController.disconnectFromLocal()
            }
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    /**
     * After each permission change the event carries the owner's id so that other listeners can
     * refresh; forbid and delete follow the same pattern.
     */
    fun allowPermission() = viewModelScope.launch {
        try {
            putCallAllowPermissionAsync()
            eventBus.notifyCustomEvent(CallPermissionEvent(ownerId))
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    fun forbidPermission() = viewModelScope.launch {
        try {
            putCallForbidPermissionAsync()
            eventBus.notifyCustomEvent(CallPermissionEvent(ownerId))
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    fun deletePermission() = viewModelScope.launch {
        try {
            deleteCallPermissionAsync()
            eventBus.notifyCustomEvent(CallPermissionEvent(ownerId))
        } catch (e: Exception) {
            errorFlow.value = e
        }
    }

    /**
     * The view calls this after showing an error, so the same error is not shown again.
     */
    fun errorHandled() {
        errorFlow.value = null
    }

    private suspend fun requestStatusAsync(): CallPermissionStatus {
        // The command gets its status only through the request: asyncRequest runs it on the
        // client, and the status is read from it afterwards.
        val command = GetCallPermissions(ownerId, userId)
        coreTaborClient.asyncRequest(this, command)
        return command.status
    }

    private suspend fun postCallPermissionAsync(): CallPermissionStatus {
        val command = PostCallPermissions(userId)
        coreTaborClient.asyncRequest(this, command)
        return command.status
    }

    private suspend fun putCallAllowPermissionAsync() {
        // Records the owner's answer to a call request from userId; the forbid variant below
        // differs only in the status type.
        val command = PutCallPermissions(userId, PutCallPermissions.StatusType.Allow)
        coreTaborClient.asyncRequest(this, command)
    }

    private suspend fun putCallForbidPermissionAsync() {
        val command = PutCallPermissions(userId, PutCallPermissions.StatusType.Forbid)
        coreTaborClient.asyncRequest(this, command)
    }

    private suspend fun deleteCallPermissionAsync() {
        val command = DeleteCallPermissions(userId)
        coreTaborClient.asyncRequest(this, command)
    }

}
