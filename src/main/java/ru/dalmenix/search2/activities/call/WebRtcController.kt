/*
 * Runs one-to-one WebRTC audio calls by moving a single call status flow from outgoing or incoming
 * ringing, through connecting and connected, to an end state. Local actions (call, answer, leave,
 * microphone and speaker toggles) and remote signaling events from the event bus listener all run
 * as coroutines on one main-thread scope. They send signaling messages through the calls
 * repository and drive the peer connection, media, telecom and call service adapters. Per-call
 * state (peer profile id, statusData key, remote SDP, two ICE candidate queues) is set when a call
 * starts and wiped by cleanUp, which leave and the remote end handlers call. Timeout and
 * reconnect-sound jobs are cancelled on connect or cleanup, and observers read status, start time,
 * remote microphone state, logs and errors through the exposed flows.
 */
package ru.dalmenix.search2.activities.call

import android.annotation.SuppressLint
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import ru.dalmenix.search.R
import ru.dalmenix.search2.adapters.CallServiceAdapter
import ru.dalmenix.search2.adapters.MediaAdapter
import app.webrtc.PeerConnectionAdapter
import ru.dalmenix.search2.adapters.TelecomAdapter
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CallsRepository
import ru.dalmenix.search.NotificationsSettings
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.services.eventfulness.events.CallAnswerEvent
import ru.dalmenix.search2.services.eventfulness.events.CallAnsweredEvent
import ru.dalmenix.search2.services.eventfulness.events.CallBusyEvent
import ru.dalmenix.search2.services.eventfulness.events.CallCandidateEvent
import ru.dalmenix.search2.services.eventfulness.events.CallErrorEvent
import ru.dalmenix.search2.services.eventfulness.events.CallInfoEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeavedEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeftEvent
import ru.dalmenix.search2.services.eventfulness.events.CallOfferEvent
import ru.dalmenix.search2.services.eventfulness.events.CallRestartEvent
import ru.dalmenix.search2.services.eventfulness.events.Event

/**
 * Constructing an instance registers its event bus listener in init, so call events start arriving
 * as soon as the controller exists.
 */
@SuppressLint("NewApi")
class WebRtcController(
    private val eventBus: EventBus,
    private val callsRepository: CallsRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val profilesRepository: ProfilesRepository,
    private val connectivityService: ConnectivityService,
    private val telecomAdapter: TelecomAdapter,
    private val peerConnectionAdapter: PeerConnectionAdapter,
    private val mediaAdapter: MediaAdapter,
    private val callServiceAdapter: CallServiceAdapter,
    private val notificationsSettings: NotificationsSettings,
    private val activityCountersRepository: ActivityCountersRepository,
) {
    /**
     * Declaration order matters: setMicrophone and onLocalIceCandidate compare statuses with >=
     * and <, so Connecting and Connected must stay last. For example, Connected (ordinal 8) >=
     * Connecting (ordinal 7) is true, and OutgoingCalling (5) < Connecting is also true.
     */
    enum class CallStatus {
        Idle,
        Busy,
        NoAnswer,
        Finished,
        Failed,

        OutgoingCalling,
        IncomeCalling,
        Connecting,
        Connected;

        /**
         * True only for OutgoingCalling, IncomeCalling, Connecting and Connected.
         */
        val isActive: Boolean
            get() = !arrayOf(Idle, Busy, NoAnswer, Failed, Finished).contains(this)

        /**
         * Idle is neither active nor finished, so clearStatus moving an ended call to Idle does
         * not make endCallEventFlow emit.
         */
        val isFinished: Boolean
            get() = arrayOf(Busy, NoAnswer, Failed, Finished).contains(this)
    }

    /**
     * Pairs a coroutine failure with the profile of the call it happened in.
     */
    data class ErrorData(val profileId: Long, val error: Throwable)
    data class LogData(val text: String)

    /**
     * MainScope runs every launched block on the main thread, and its supervisor job keeps one
     * failed child from cancelling the others. The unsynchronized fields below depend on that
     * single thread.
     */
    internal val scope = MainScope()

    /**
     * Failures with no current profile id are only printed. Emitting needs a new coroutine because
     * the handler itself cannot suspend, and the shared flow has no replay, so an error with no
     * collector is lost.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        val profileId = profileId ?: return@CoroutineExceptionHandler
        scope.launch {
            errorEventFlow.emit(ErrorData(profileId, throwable))
        }
    }

    /**
     * Holds the outgoing-call setup coroutine so cleanUp can cancel it partway through.
     */
    private var callingJob: Job? = null
    /**
     * Timer and sound jobs are kept so that reaching Connected, or cleanUp, can cancel them before
     * they fire.
     */
    private var noAnswerWaitingJob: Job? = null
    private var noConnectedWaitingJob: Job? = null
    private var reconnectingSoundJob: Job? = null

    val callStatus = MutableStateFlow(CallStatus.Idle)

    /**
     * Emits each time a call is answered (the status moves to Connecting) after the collector
     * subscribes; the status held at subscription is not replayed.
     */
    val acceptEventFlow: Flow<CallStatus> = callStatus.drop(1).filter { it == CallStatus.Connecting }

    /**
     * Emits each time a call ends (busy, no answer, finished or failed) after the collector
     * subscribes; a call that ended before is not replayed.
     */
    val endCallEventFlow: Flow<CallStatus> = callStatus.drop(1).filter { it.isFinished }
    /**
     * Zero means the call has not connected yet. It is set on the first ICE CONNECTED, kept
     * through reconnects, and reset by cleanUp.
     */
    val callStartedTime: MutableStateFlow<Long> = MutableStateFlow(0L)
    val logEventFlow: MutableSharedFlow<LogData> = MutableSharedFlow()
    val errorEventFlow: MutableSharedFlow<ErrorData> = MutableSharedFlow()
    /**
     * Mirrors profileId so observers can collect it. The setter below writes both together.
     */
    val profileIdFlow = MutableStateFlow<Long?>(null)
    var profileId: Long? = null
        private set(value) {
            profileIdFlow.value = value
            field = value
        }

    /**
     * Set when ICE fails on the offering side, so the next renegotiation offer is posted as a
     * restart instead of a new offer. It is cleared once either one is posted.
     */
    private var isRestart = false
    /**
     * Records that FAILED was the last ICE state, so a CLOSED that follows immediately reports an
     * error to the server.
     */
    private var isFailed = false
    /**
     * Server key for the current call. While it is set, offers that carry a different key get a
     * busy reply.
     */
    private var statusData: String? = null
    /**
     * Offer SDP kept from onOffer until answer() applies it.
     */
    private var remoteSdp: String? = null
    /**
     * Remote candidates that arrived before a remote description existed. They are flushed by
     * answer() or onAnswer.
     */
    private val inputCandidatesPool = mutableListOf<IceCandidate>()
    /**
     * Local candidates gathered before both descriptions existed. They are sent from onAnswer once
     * the answer arrives.
     */
    private val outputCandidatesPool = mutableListOf<IceCandidate>()

    val microphoneEnabledFlow: StateFlow<Boolean> = peerConnectionAdapter.microphoneStreamEnabledFlow
    val speakerModeFlow = mediaAdapter.speakerModeFlow
    /**
     * Null while there is no live call or no info message has arrived yet.
     */
    val remoteMicrophoneFlow = MutableStateFlow<Boolean?>(null)

    /**
     * statusData keys of calls known to have ended. Entries are only added, so late offers and
     * candidates for an ended call are ignored for as long as the controller lives.
     */
    private val finishedCalls = LinkedHashSet<String>()

    // Interface

    fun answer() {
        // Answering is valid only while ringing, so a repeated tap after the status has moved to
        // Connecting does nothing.
        if (callStatus.value != CallStatus.IncomeCalling) {
            return
        }
        callServiceAdapter.callService()
        scope.launch(errorHandler) {
            logCallback("on answer")

            // If the call ended before this coroutine ran, the cleared fields make it stop here.
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch

            // onOffer turned the speaker on for ringing, and answering switches back to the
            // earpiece.
            setSpeaker(false)

            // Set before any network work, so acceptEventFlow emits at once and a second answer()
            // is rejected.
            callStatus.value = CallStatus.Connecting

            // Gives up if the connection is not established in time
            noConnectedWaitingJob = scope.launch {
                delay(30000)
                onNoConnected()
            }

            mediaAdapter.stopAudio()
            mediaAdapter.stopVibration()
            mediaAdapter.playAudio(R.raw.voip_connecting, isLoop = true)

            // Получаем конфигурацию коturnов
            var data = callsRepository.getCoturns()
            // Retries only once after 3 s. The second result is used whatever its retryRequired
            // says.
            if (data.retryRequired) {
                logCallback("coturns requires retry")
                delay(3000)
                data = callsRepository.getCoturns()
            }
            logCallback("received coturns command")

            peerConnectionAdapter.createPeerConnection(
                config = data.credentials,
                onIceCandidate = { candidate -> onLocalIceCandidate(candidate) },
                onIceConnectionChange = { iceConnectionState -> onIceConnectionChanged(iceConnectionState) },
                onSignalChange = { logCallback("on signal change $it") },
                onGatherChange = { logCallback("on ice gathering change $it") },
                onRenegotiationNeeded = { onRenegotiationNeeded() }
            )

            logCallback("peer created")

            // remoteSdp was stored by onOffer before the status became IncomeCalling. If setting
            // it fails, the status stays Connecting until the 30 s timer ends the call as Failed.
            if (!peerConnectionAdapter.setRemoteDescriptionOffer(remoteSdp!!)) return@launch
            logCallback("remote sdp set")

            // Добавляем кандидатов
            for (candidate in ArrayList(inputCandidatesPool)) {
                if (!peerConnectionAdapter.addIceCandidate(candidate)) {
                    continue
                }
                logCallback("Add remote CACHED candidate ${candidate.sdp}")
            }
            inputCandidatesPool.clear()

            // Tells the peer the local microphone state; the peer's onInfo stores it in
            // remoteMicrophoneFlow.
            callsRepository.postInfo(
                fromId = profileId,
                statusData = statusData,
                audio = microphoneEnabledFlow.value
            )
            logCallback("info sent")
        }
    }

    @SuppressLint("MissingPermission")
    fun call(profileId: Long) {
        // The whole setup runs in callingJob, so leave() or cleanUp during setup cancels it at its
        // next suspension point.
        callingJob = scope.launch(errorHandler) {
            if (callStatus.value.isActive) {
                return@launch
            }

            callServiceAdapter.callService()

            logCallback("on call")

            // Set before any network call, so a second call() started while this one is suspended
            // sees an active status and returns.
            callStatus.value = CallStatus.OutgoingCalling

            // Gives up if the other side does not answer in time
            noAnswerWaitingJob = scope.launch {
                delay(60000)
                onNoAnswer()
            }

            setMicrophone(true)
            setSpeaker(false)

            mediaAdapter.playAudio(R.raw.outgoing_call, isLoop = true)

            // Until this point errorHandler has no profile id, so earlier failures are printed but
            // never emitted.
            this@WebRtcController.profileId = profileId

            telecomAdapter.placeCall(profileId)

            // Получаем конфигурацию коturnов
            var data = callsRepository.getCoturns()
            if (data.retryRequired) {
                logCallback("coturns requires retry")
                delay(3000)
                data = callsRepository.getCoturns()
            }

            logCallback("received coturns command")

            // Получаем статус данные
            statusData = callsRepository.postStart(profileId)
            logCallback("status data received")

            // No offer is posted here; onRenegotiationNeeded posts it through the callback passed
            // in this call.
            peerConnectionAdapter.createPeerConnection(
                config = data.credentials,
                onIceCandidate = { candidate -> onLocalIceCandidate(candidate) },
                onIceConnectionChange = { state -> onIceConnectionChanged(state) },
                onSignalChange = { state -> logCallback("on signal change $state") },
                onGatherChange = { state -> logCallback("on ice gathering change $state") },
                onRenegotiationNeeded = { onRenegotiationNeeded() }
            )

            logCallback("peer created")
        }
    }

    /**
     * Only ended statuses are reset to Idle, so a live call is never interrupted.
     */
    fun clearStatus() {
        if (!callStatus.value.isActive) {
            callStatus.value = CallStatus.Idle
        }
    }

    fun leave() {
        leave(CallStatus.Finished)
    }

    /**
     * The default argument keeps the current status. active is read before the status is
     * overwritten, so the end tone plays only when a live call is torn down. For example,
     * cleanUp(Busy) from OutgoingCalling plays voip_end.
     */
    private fun cleanUp(newStatus: CallStatus = callStatus.value) {
        val active = callStatus.value.isActive
        // Clearing profileId and statusData makes pending coroutines that read them return early.
        profileId = null
        statusData = null
        remoteSdp = null
        callStatus.value = newStatus
        telecomAdapter.cleanUp()
        inputCandidatesPool.clear()
        outputCandidatesPool.clear()
        hideNotification()
        noAnswerWaitingJob?.cancel()
        noAnswerWaitingJob = null
        noConnectedWaitingJob?.cancel()
        noConnectedWaitingJob = null
        peerConnectionAdapter.cleanup()
        callingJob?.cancel()
        callingJob = null
        reconnectingSoundJob?.cancel()
        reconnectingSoundJob = null
        callStartedTime.value = 0L
        // The end tone below is started after media cleanup.
        mediaAdapter.cleanUp()
        remoteMicrophoneFlow.value = null
        if (active) {
            mediaAdapter.playAudio(R.raw.voip_end, isLoop = false, isRing = false)
        }
    }

    /**
     * Stops the call service half a second after cleanup, without blocking the caller.
     */
    private fun hideNotification() {
        scope.launch {
            delay(500)
            callServiceAdapter.stopService()
        }
    }

    /**
     * The local track changes at once. The peer is told only when the status is Connecting or
     * Connected, and a failed post is printed, not emitted on errorEventFlow.
     */
    fun setMicrophone(value: Boolean) {
        peerConnectionAdapter.setMicrophoneStreamEnabled(value)
        if (callStatus.value >= CallStatus.Connecting) {
            scope.launch {
                try {
                    val profileId = profileId ?: return@launch
                    val statusData = statusData ?: return@launch
                    callsRepository.postInfo(
                        fromId = profileId,
                        statusData = statusData,
                        audio = value
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Changes both the media speaker mode and the telecom audio route, so the two stay consistent.
     */
    fun setSpeaker(value: Boolean) {
        mediaAdapter.setSpeakerMode(value)
        telecomAdapter.setSpeakerRoute(value)
    }

    /**
     * Ringing requires notifications enabled for calls and the device not in silent mode. Ring
     * focus is taken only without telecom. A ring volume of 0 skips the sound but not the
     * vibration or the telecom ringing state.
     */
    fun startRingingIfNeed() {
        val active = activityCountersRepository.isApplicationActive()
        if (notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Calls, active)) {
            if (!mediaAdapter.isInSilent()) {
                if (!telecomAdapter.hasTelecom) {
                    mediaAdapter.gainRingFocus()
                }
                if (mediaAdapter.getRingVolume() != 0) {
                    mediaAdapter.playAudio(R.raw.income_call, isLoop = true, isRing = true)
                }
                if (mediaAdapter.isVibrationEnabled()) {
                    mediaAdapter.startVibration()
                }
                telecomAdapter.setConnectionRinging()
            }
        }
    }

    // Private

    fun logCallback(text: String) {
        scope.launch {
            logEventFlow.emit(LogData(text))
        }
        Log.d("WebRtcController", text)
    }

    /**
     * Does nothing unless a call is live. The ids are copied before cleanUp clears them, and the
     * local call ends before postLeft, so a slow or failing network does not delay the end of the
     * call.
     */
    internal fun leave(newStatus: CallStatus) {
        if (callStatus.value.isActive) {
            val profileId = profileId
            val statusData = statusData

            cleanUp(newStatus)
            logCallback("closed peer connection by local")
            scope.launch {
                if (profileId == null || statusData == null) return@launch
                try {
                    callsRepository.postLeft(
                        fromId = profileId,
                        statusData = statusData,
                    )
                    logCallback("left sent")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads the ids when the coroutine runs, so nothing is posted if cleanUp has already cleared
     * them.
     */
    internal fun error() {
        scope.launch {
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch

            try {
                callsRepository.postError(
                    fromId = profileId,
                    statusData = statusData,
                )
                logCallback("error sent")
            } catch (e: Exception) {
                e.printStackTrace()
                logCallback("error not sent $e")
            }
        }
    }

    // Remotes

    private fun onOffer(profileId: Long, statusData: String, sdp: String) {
        // Three cases. An offer with a different key while one is held gets a busy reply. The same
        // key during a live call is handled as an ICE restart. Anything else starts a new incoming
        // call. For example, holding "A" and receiving an offer for "B" posts busy for "B".
        scope.launch(errorHandler) {

            if (this@WebRtcController.statusData != null && this@WebRtcController.statusData != statusData) {
                callsRepository.postBusy(
                    fromId = profileId,
                    statusData = statusData
                )
                logCallback("on offer this.status_data(${this@WebRtcController.statusData}) != status_data(statusData)")
                logCallback("busy sent")
                return@launch
            } else if (callStatus.value.isActive && this@WebRtcController.statusData != null) {
                onRestart(profileId, statusData, sdp)
                return@launch
            }

            this@WebRtcController.profileId = profileId
            this@WebRtcController.statusData = statusData
            remoteSdp = sdp

            // If the server reports the call as already ended, it is marked finished and cleaned
            // up, and the current status is kept.
            val ended = callsRepository.getCallState(statusData)
            if (ended) {
                finishedCalls.add(statusData)
                cleanUp()
                return@launch
            }

            setMicrophone(true)
            // Both settings are reset for each new incoming call, and the speaker stays on while
            // ringing.
            setSpeaker(true)

            callStatus.value = CallStatus.IncomeCalling


            // If the call is already marked finished, the status goes to Idle instead of staying
            // at IncomeCalling.
            if (finishedCalls.contains(statusData)) {
                cleanUp(CallStatus.Idle)
                return@launch
            }

            // Ringing starts here only when telecom did not take the call and the call service
            // accepted the offer.
            if (!telecomAdapter.addNewIncomingCall(profileId) && callServiceAdapter.callServiceWithIncomeOffer(profileId)) {
                startRingingIfNeed()
            }
        }
    }

    private fun onAnswer(profileId: Long, statusData: String, sdp: String) {
        scope.launch(errorHandler) {
            // STABLE means there is no local offer waiting for an answer, so duplicate or stale
            // answers are ignored.
            if (peerConnectionAdapter.signalingState() == PeerConnection.SignalingState.STABLE) {
                logCallback("on answer peer connection already in STABLE")
                return@launch
            }
            if (this@WebRtcController.statusData != statusData) {
                logCallback("on answer this.status_data(${this@WebRtcController.statusData}) != status_data(statusData)")
                return@launch
            }

            val status = callStatus.value
            // Any status other than Connecting takes the full path, including Connected when an
            // answer to an ICE restart offer arrives. While already Connecting, only the remote
            // description is updated.
            if (status != CallStatus.Connecting) {
                noAnswerWaitingJob?.cancel()
                noAnswerWaitingJob = null

                callStatus.value = CallStatus.Connecting
                // Gives up if the connection is not established in time
                noConnectedWaitingJob = scope.launch {
                    delay(30000)
                    onNoConnected()
                }

                mediaAdapter.stopAudio()
                mediaAdapter.stopVibration()
                mediaAdapter.playAudio(R.raw.voip_connecting, isLoop = true)

                remoteSdp = sdp

                if (!peerConnectionAdapter.setRemoteDescriptionAnswer(sdp)) return@launch
                logCallback("remote sdp set")

                // Добавляем кандидатов
                for (candidate in ArrayList(inputCandidatesPool)) {
                    // As in answer(), a failing candidate is skipped and the rest of the pool is
                    // still added.
                    if (!peerConnectionAdapter.addIceCandidate(candidate)) continue
                    logCallback("Add remote CACHED candidate ${candidate.sdp}")
                }
                inputCandidatesPool.clear()

                // Both descriptions now exist, so local candidates queued by onLocalIceCandidate
                // are posted in order.
                for (candidate in ArrayList(outputCandidatesPool)) {
                    callsRepository.postCandidate(
                        fromId = profileId,
                        statusData = statusData,
                        sdpMid = candidate.sdp,
                        sdpM = candidate.sdpMid,
                        sdpMinex = candidate.sdpMLineIndex
                    )
                    logCallback("sent ice candidate from queue")
                }
                outputCandidatesPool.clear()

                callsRepository.postAnswered(
                    fromId = profileId,
                    statusData = statusData,
                )
                logCallback("answered sent")

                // Sends the local microphone state so the callee can show it.
                callsRepository.postInfo(
                    fromId = profileId,
                    statusData = statusData,
                    audio = microphoneEnabledFlow.value
                )
                logCallback("info sent")

            } else {
                if (peerConnectionAdapter.setRemoteDescriptionAnswer(sdp)) {
                    logCallback("remote sdp set")
                }
            }
        }
    }

    private fun onLeaved(profileId: Long, statusData: String) {
        // Marked even when it is not the current call, so later offers and candidates with this
        // key are dropped.
        finishedCalls.add(statusData)
        if (this.statusData == statusData && callStatus.value.isActive) {
            // The left message is sent back to the remote side in its own coroutine, using the
            // event's values rather than the fields cleanUp clears.
            scope.launch(errorHandler) {
                callsRepository.postLeft(
                    fromId = profileId,
                    statusData = statusData,
                )
                logCallback("left sent")
            }
            cleanUp(CallStatus.Finished)
            logCallback("closed peer connection by remote")
        }
    }

    private fun onAnswered(profileId: Long, statusData: String) {
        // Only a device that is still ringing gives up, and it ends as NoAnswer so
        // endCallEventFlow emits.
        if (callStatus.value == CallStatus.IncomeCalling) {
            cleanUp(CallStatus.NoAnswer)
            logCallback("reset call status because another device answered")
        }
    }

    private fun onBusy(profileId: Long) {
        // Only a caller that is still ringing reacts; it ends as Busy.
        if (callStatus.value == CallStatus.OutgoingCalling) {
            cleanUp(CallStatus.Busy)
            logCallback("reset call status because another device is busy")
        }
    }

    private fun onNoAnswer() {
        // Runs from the 60 s timer. If the callee has answered by then, the status is no longer
        // OutgoingCalling and nothing happens.
        if (callStatus.value == CallStatus.OutgoingCalling) {
            leave(CallStatus.NoAnswer)
            mediaAdapter.playAudio(
                res = R.raw.call_no_answer,
                isLoop = false
            )
            logCallback("reset call status because another device does not answer")
        }
    }

    private fun onNoConnected() {
        // Runs from a 30 s timer. Reaching CONNECTED cancels that timer, so this branch is only
        // reached while the connection is still not up.
        if (callStatus.value == CallStatus.Connecting) {
            leave(CallStatus.Failed)
            mediaAdapter.playAudio(
                res = R.raw.call_no_answer,
                isLoop = false
            )
            logCallback("reset call status because connecting timeout")
        }
    }

    private fun onInfo(fromId: Long, audio: Boolean) {
        // Ignored without a live call, so a late info message cannot set the value again after
        // cleanup.
        if (callStatus.value.isActive) {
            remoteMicrophoneFlow.value = audio
        }
    }

    private fun onRestart(profileId: Long, statusData: String, sdp: String) {
        scope.launch(errorHandler) {
            // Only restarts the current live call. Being in STABLE means no offer of our own is
            // pending, so the incoming offer is answered.
            if (!callStatus.value.isActive || this@WebRtcController.statusData == null) {
                return@launch
            }

            if (peerConnectionAdapter.signalingState() != PeerConnection.SignalingState.STABLE) {
                logCallback("on restart not in STABLE")
                return@launch
            }

            // Устанавливаем информацию о собеседнике
            if (!peerConnectionAdapter.setRemoteDescriptionOffer(sdp)) return@launch
            logCallback("remote sdp set")

            // After the remote offer, the local description created here is the answer, and its
            // SDP is posted back.
            if (!peerConnectionAdapter.setLocalDescription()) return@launch
            logCallback("local sdp set ${peerConnectionAdapter.localDescriptionType}")

            val localSdp = peerConnectionAdapter.localSdp ?: return@launch
            callsRepository.postAnswer(profileId, statusData, localSdp)
            logCallback("${peerConnectionAdapter.localDescriptionType} sent")
        }
    }

    private fun onRemoteCandidate(statusData: String, sdpMid: String, sdpMLineIndex: Int, candidate: String) {
        // Candidates for calls known to be finished are dropped without queueing.
        if (finishedCalls.contains(statusData)) {
            return
        }
        scope.launch {
            // Queues the candidate until the adapter holds a remote description; answer() or
            // onAnswer flushes the queue.
            if (peerConnectionAdapter.remoteSdp != null) {
                if (peerConnectionAdapter.addIceCandidate(IceCandidate(sdpMid, sdpMLineIndex, candidate))) {
                    logCallback("Added REMOTE candidate ${candidate}")
                }
            } else {
                inputCandidatesPool.add(IceCandidate(sdpMid, sdpMLineIndex, candidate))
                logCallback("Add REMOTE candidate to QUEUE ${candidate}")
            }
        }
    }

    private fun onLocalIceCandidate(iceCandidate: IceCandidate) {
        scope.launch(errorHandler) {
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch
            // Three outcomes: queued while either description is missing; dropped while the status
            // is below Connecting or there is no network; otherwise posted. A dropped candidate is
            // not queued for later.
            if (peerConnectionAdapter.localSdp == null || peerConnectionAdapter.remoteSdp == null) {
                outputCandidatesPool.add(iceCandidate)
                logCallback("Add local candidate to QUEUE ${iceCandidate.sdp}")
            } else if (callStatus.value < CallStatus.Connecting || !connectivityService.isNetworkConnectionAvailable()) {
                logCallback("Can't send candidate - no internet connection")
            } else {
                callsRepository.postCandidate(
                    fromId = profileId,
                    statusData = statusData,
                    sdpMid = iceCandidate.sdp,
                    sdpM = iceCandidate.sdpMid,
                    sdpMinex = iceCandidate.sdpMLineIndex
                )
                logCallback("Sent local candidate ${iceCandidate.sdp}")
            }
        }
    }

    private fun onRenegotiationNeeded() {
        logCallback("on renegotiation needed")
        scope.launch(errorHandler) {
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch

            if (!peerConnectionAdapter.setLocalDescription()) return@launch
            logCallback("local sdp set ${peerConnectionAdapter.localDescriptionType}")

            // The type of the new local description decides the message: a non-offer is posted as
            // an answer; an offer is posted as a restart when isRestart is set, otherwise as a new
            // offer.
            if (peerConnectionAdapter.localDescriptionType != SessionDescription.Type.OFFER) {
                val localSdp = peerConnectionAdapter.localSdp ?: return@launch
                callsRepository.postAnswer(profileId, statusData, localSdp)
            } else {
                val localSdp = peerConnectionAdapter.localSdp ?: return@launch
                if (!isRestart) {
                    callsRepository.postOffer(profileId, statusData, localSdp)
                } else {
                    callsRepository.postRestart(profileId, statusData, localSdp)
                }
                isRestart = false
            }

            logCallback("${peerConnectionAdapter.localDescriptionType} sent")
        }
    }

    private fun onIceConnectionChanged(iceConnectionState: PeerConnection.IceConnectionState) {
        logCallback("on ice connection state $iceConnectionState")
        // wasFailed holds only the previous state, so CLOSED reports an error only when it
        // directly follows FAILED. For example, FAILED then CLOSED posts an error, but FAILED,
        // CHECKING, CLOSED does not.
        val wasFailed = isFailed
        isFailed = false
        when (iceConnectionState) {
            PeerConnection.IceConnectionState.DISCONNECTED -> {
                // One second of grace: if ICE reconnects within it, CONNECTED cancels this job
                // before the status drops back.
                reconnectingSoundJob = scope.launch {
                    delay(1000)
                    if (callStatus.value == CallStatus.Connected) {
                        callStatus.value = CallStatus.Connecting
                        // Gives up if the connection is not restored in time
                        noConnectedWaitingJob = scope.launch {
                            delay(30000)
                            onNoConnected()
                        }

                        mediaAdapter.playAudio(
                            res = R.raw.voip_connecting,
                            isLoop = true
                        )
                    }
                }
            }

            PeerConnection.IceConnectionState.CONNECTED -> {
                // Only the first connection sets the start time, so the call duration survives
                // reconnects.
                if (callStartedTime.value == 0L) {
                    callStartedTime.value = System.currentTimeMillis()
                }
                reconnectingSoundJob?.cancel()
                callStatus.value = CallStatus.Connected
                telecomAdapter.setConnectionActive()
                noConnectedWaitingJob?.cancel()
                noConnectedWaitingJob = null
                mediaAdapter.stopAudio()
            }

            PeerConnection.IceConnectionState.FAILED -> {
                // Only the side holding the offer restarts ICE. The other side receives the
                // restart offer through onRestart.
                if (peerConnectionAdapter.localDescriptionType == SessionDescription.Type.OFFER) {
                    isFailed = true
                    isRestart = true
                    peerConnectionAdapter.restartIce()
                }
            }

            PeerConnection.IceConnectionState.CLOSED -> {
                if (wasFailed) {
                    error()
                    isFailed = false
                }
            }

            else -> Unit
        }
    }

    // EventBus

    private inner class EventBusListener : EventBus.Listener {

        override fun onEvent(event: Event) {
            // Events are handled only when authState equals 1; all others are ignored.
            if (authorizationRepository.authState == 1) {
                when (event) {
                    is CallOfferEvent -> {
                        logCallback("offer event")
                        onOffer(event.fromId, event.statusData, event.sdp)
                    }

                    is CallAnswerEvent -> {
                        logCallback("answer event")
                        onAnswer(event.fromId, event.statusData, event.sdp)
                    }

                    is CallAnsweredEvent -> {
                        logCallback("answered event")
                        onAnswered(event.fromId, event.statusData)
                    }

                    is CallErrorEvent -> {
                        // Remote error events are only logged and do not change the call.
                        logCallback("error event")
                    }

                    is CallLeftEvent -> {
                        logCallback("left event")
                        onLeaved(event.fromId, event.statusData)
                    }

                    is CallLeavedEvent -> {
                        // Both left and leaved events end the call the same way.
                        logCallback("leaved event")
                        onLeaved(event.fromId, event.statusData)
                    }

                    is CallCandidateEvent -> {
                        logCallback("candidate event")
                        onRemoteCandidate(event.statusData, event.sdpMid, event.sdpMLineIndex, event.candidate)
                    }

                    is CallBusyEvent -> {
                        logCallback("busy event")
                        onBusy(event.fromId)
                    }

                    is CallInfoEvent -> {
                        logCallback("info event")
                        onInfo(event.fromId, event.audio)
                    }

                    is CallRestartEvent -> {
                        logCallback("restart event")
                        onRestart(event.fromId, event.statusData, event.sdp)
                    }
                }
            }
        }
    }

    init {
        // Initial
        eventBus.addListener(EventBusListener())
    }
}
