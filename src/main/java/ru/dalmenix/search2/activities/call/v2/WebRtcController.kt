/*
 * Runs a one-to-one audio call over WebRTC, sending signalling requests through CoreTaborClient
 * and receiving the other side's signals as EventBus events. On an outgoing call, call() fetches
 * ICE servers, builds a peer connection carrying the local audio track, gets statusData from a
 * start request, then creates, applies and sends an offer; the reply comes in through onAnswer. On
 * an incoming call, onOffer only stores the caller's data, and answer() later builds the
 * connection, applies the stored offer and sends an answer. All paths share profileId, statusData,
 * remoteSdp, rtcConnection and candidatesPool. leave() and onLeaved() tear the connection down and
 * return callStatus to Idle.
 */
package ru.dalmenix.search2.activities.call.v2

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.GetCoturnsCommand
import ru.dalmenix.search2.commands.PostCallCommand
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.services.eventfulness.events.CallAnswerEvent
import ru.dalmenix.search2.services.eventfulness.events.CallAnsweredEvent
import ru.dalmenix.search2.services.eventfulness.events.CallBusyEvent
import ru.dalmenix.search2.services.eventfulness.events.CallCandidateEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeavedEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeftEvent
import ru.dalmenix.search2.services.eventfulness.events.CallOfferEvent
import ru.dalmenix.search2.services.eventfulness.events.Event

/**
 * context is used to initialise WebRTC in init and to build the audio device module inside the
 * lazy factory. eventBus only receives one listener in init. logCallback gets progress text, and
 * errorCallback gets every exception thrown inside a launched coroutine.
 */
class WebRtcController(
    context: Context,
    eventBus: EventBus,
    private val coreTaborClient: CoreTaborClient,
    private val logCallback: (msg: String) -> Unit = {},
    private val errorCallback: (Throwable) -> Unit = {}
) {
    // call() sets OutgoingCalling and onOffer sets IncomeCalling. Connected is set only when the
    // ICE connection reports CONNECTED. answer() itself does not change the status. Idle comes
    // back through leave, onLeaved or an ICE CLOSED state.
    enum class CallStatus { Idle, OutgoingCalling, IncomeCalling, Connected }

    // Maps each call event to a handler. Answered, left and busy events are only logged, and
    // events of any other type match no branch and are ignored.
    private inner class EventBusListener: EventBus.Listener {
        override fun onEvent(event: Event) {
            when (event) {
                is CallOfferEvent -> {
                    logCallback("offer event")
                    onOffer(
                        profileId = event.fromId,
                        statusData = event.statusData,
                        sdp = event.sdp,
                    )
                }
                is CallAnswerEvent -> {
                    logCallback("answer event")
                    onAnswer(
                        sdp = event.sdp,
                    )
                }
                is CallAnsweredEvent -> {
                    logCallback("answered event")
                    // нет действий
                }
                is CallLeftEvent -> {
                    logCallback("left event")
                    // нет действий
                }
                is CallLeavedEvent -> {
                    logCallback("leaved event")
                    onLeaved()
                }
                is CallCandidateEvent -> {
                    logCallback("candidate event")
                    onRemoteCandidate(
                        sdpMid = event.sdpMid,
                        sdpMLineIndex = event.sdpMLineIndex,
                        candidate = event.candidate,
                    )
                }
                is CallBusyEvent -> {
                    logCallback("busy event")
                }
            }
        }
    }

    // MainScope runs every coroutine here on the main dispatcher under a SupervisorJob, so one
    // failed call step does not cancel the other launched jobs.
    private val scope = MainScope()

    // Catches failures such as a null from createPeerConnection, a missing statusData, or an SDP
    // error raised as IllegalStateException, and hands them to errorCallback.
    private val errorHandler = CoroutineExceptionHandler { _, throwable -> errorCallback(throwable) }

    /**
     * Идентификатор профиля собеседника
     */
    private var profileId: Long? = null

    /**
     * Передается в запросах
     */
    private var statusData: String? = null

    // On the callee side this holds the offer saved by onOffer until answer() applies it. onAnswer
    // stores the answer here as well.
    private var remoteSdp: String? = null

    // Null when no call is active. call() and answer() set it right after creation, and
    // leave/onLeaved clear it. onRemoteCandidate checks it to decide whether a candidate must be
    // buffered.
    private var rtcConnection: PeerConnection? = null

    // Backed by Compose state, so composables that read it recompose whenever it changes.
    var callStatus: CallStatus by mutableStateOf(CallStatus.Idle)
        private set

    // Being lazy, the factory is built only on first use, which guarantees that
    // PeerConnectionFactory.initialize in init has already run.
    private val rtcFactory: PeerConnectionFactory by lazy {
        PeerConnectionFactory.builder()
            .setAudioDeviceModule(JavaAudioDeviceModule.builder(context).createAudioDeviceModule())
            .createPeerConnectionFactory()
    }

    // Empty constraints, shared by createOffer and createAnswer.
    private val rtcConnectionMediaConstraints: MediaConstraints by lazy {
        MediaConstraints()
    }

    // Created once and reused: each new connection gets this same track under the stream id
    // "Stream".
    private val rtcConnectionAudioTrack: AudioTrack by lazy {
        rtcFactory.createAudioTrack(
            "AudioTrack", rtcFactory.createAudioSource(MediaConstraints())
        )
    }

    // Удаленные кандидаты, пришедшие до создания соединения
    private val candidatesPool: MutableList<IceCandidate> = mutableListOf()

    // Initialisation must come before any factory use. Property initialisers and init run in
    // declaration order, and the factory is lazy, so that order holds here.
    init {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        )

        eventBus.addListener(EventBusListener())
    }

    /**
     * Начать исходящий звонок
     */
    fun call(profileId: Long) {
        // Every step runs in order inside one coroutine and suspends on the network or on WebRTC.
        // An exception at any step ends the chain and goes to errorHandler.
        scope.launch(errorHandler) {
            logCallback("on call")
            callStatus = CallStatus.OutgoingCalling
            this@WebRtcController.profileId = profileId

            val coturnsCommand = GetCoturnsCommand()
            // The response is read back from the command object, so asyncRequest fills
            // coturnsCommand in place before urls is used.
            asyncRequest(coreTaborClient, this@WebRtcController, coturnsCommand)
            logCallback("received coturns command ${coturnsCommand.urls}")

            // Each URL becomes one IceServer. A username or credential is set only when it is
            // non-null, so an entry with just a URL yields a server with no credentials.
            coturnsCommand.urls.map { url ->
                PeerConnection.IceServer.builder(url.url)
                    .apply {
                        url.username?.let { setUsername(it) }
                        url.credential?.let { setPassword(it) }
                    }.createIceServer()
            }.let(::rtcConfiguration).let { rtcConfiguration ->
                rtcFactory.createPeerConnection(
                    rtcConfiguration = rtcConfiguration,
                    onIceCandidate = { onLocalIceCandidate(it) }
                )!!
            }.also {
                // The connection is stored before the offer exists so that onAnswer and
                // onRemoteCandidate can find it. The track is added before createOffer so the
                // offer describes an audio section.
                rtcConnection = it
                it.addTrack(rtcConnectionAudioTrack, listOf("Stream"))
                logCallback("peer created")
            }.let { peerConnection ->
                val startCommand = PostCallCommand.start(profileId = profileId)
                asyncRequest(coreTaborClient, this@WebRtcController, startCommand)
                // statusData must come back from the start request. If it is null, `!!` throws and
                // the chain stops at errorHandler, and no offer is sent.
                startCommand.statusData!!.also {
                    statusData = it
                    logCallback("status data received")
                } to peerConnection
            }.let { (statusData, peerConnection) ->
                asyncRequest(coreTaborClient, this@WebRtcController, PostCallCommand.offer(
                    profileId = profileId,
                    statusData = statusData,
                    sdp = createOffer(
                        peerConnection = peerConnection,
                        mediaConstraints = rtcConnectionMediaConstraints
                    ).also {
                        logCallback("offer sdp created")
                    }.let {
                        // Keeps the SDP text but makes its type OFFER. The local description is
                        // applied, and awaited, before the SDP is sent. ICE gathering starts at
                        // that point, when statusData is already set, so onLocalIceCandidate can
                        // post candidates.
                        SessionDescription(SessionDescription.Type.OFFER, it.description)
                    }.also {
                        setLocalDescription(
                            peerConnection = peerConnection,
                            sessionDescription = it
                        )
                        logCallback("local sdp set")
                    }.description
                ))
            }.let { logCallback("offer sent") }
        }
    }

    // Handles the callee's answer on the caller side.
    private fun onAnswer(sdp: String) {
        scope.launch(errorHandler) {
            remoteSdp = sdp
            // If there is no connection yet, or it was already torn down, the answer is dropped
            // after being saved in remoteSdp.
            val connection = rtcConnection ?: return@launch
            val statusData = statusData ?: return@launch
            val profileId = profileId ?: return@launch

            setRemoteDescription(
                peerConnection = connection,
                sessionDescription = SessionDescription(SessionDescription.Type.ANSWER, sdp)
            )
            logCallback("remote sdp set")
            // The buffered candidates are applied only once the remote description exists. From
            // then on onRemoteCandidate adds new candidates directly, because remoteDescription is
            // non-null.
            candidatesPool.forEach { connection.addIceCandidate(it) }
            candidatesPool.clear()

            // Reports to the server that the answer has been applied.
            asyncRequest(coreTaborClient, this@WebRtcController, PostCallCommand.answered(profileId, statusData))
            logCallback("answered sent")
        }
    }

    // Only stores state; no connection is created until answer(). Candidates that arrive in the
    // meantime land in candidatesPool.
    private fun onOffer(profileId: Long, statusData: String, sdp: String) {
        this.profileId = profileId
        this.statusData = statusData
        this.remoteSdp = sdp
        callStatus = CallStatus.IncomeCalling
    }

    // Accepts the incoming call stored by onOffer.
    fun answer() {
        scope.launch(errorHandler) {
            logCallback("on answer")
            // Returns silently when no offer has been received.
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch

            val coturnsCommand = GetCoturnsCommand()
            asyncRequest(coreTaborClient, this@WebRtcController, coturnsCommand)
            logCallback("received coturns command ${coturnsCommand.urls}")

            coturnsCommand.urls.map { url ->
                PeerConnection.IceServer.builder(url.url)
                    .apply {
                        url.username?.let { setUsername(it) }
                        url.credential?.let { setPassword(it) }
                    }.createIceServer()
            }.let(::rtcConfiguration).let {
                rtcFactory.createPeerConnection(
                    rtcConfiguration = it,
                    onIceCandidate = { iceCandidate -> onLocalIceCandidate(iceCandidate) }
                )!!
            }.also {
                rtcConnection = it
                it.addTrack(rtcConnectionAudioTrack, listOf("Stream"))
                logCallback("peer created")
            }.also {
                // The remote offer must be set before createAnswer, because an answer can only be
                // made against an applied remote offer.
                setRemoteDescription(
                    peerConnection = it,
                    sessionDescription = SessionDescription(SessionDescription.Type.OFFER, remoteSdp)
                )
                logCallback("remote sdp set")
            }.apply {
                // Applies candidates that arrived between onOffer and now, after the remote
                // description exists, then empties the pool.
                candidatesPool.forEach {
                    addIceCandidate(it)
                    logCallback("Added cached candidate ${it.sdp}")
                }
                candidatesPool.clear()
            }.let { peerConnection ->
                createAnswer(peerConnection, rtcConnectionMediaConstraints) to peerConnection
            }.also {
                logCallback("answer sdp created")
            }.let { (sessionDescription, peerConnection) ->
                setLocalDescription(
                    peerConnection = peerConnection,
                    sessionDescription = sessionDescription.let {
                        // Keeps the created SDP text but makes its type ANSWER. The answer is sent
                        // only after it is applied locally.
                        SessionDescription(SessionDescription.Type.ANSWER, it.description)
                    }
                )
                logCallback("local sdp set")
                asyncRequest(coreTaborClient, this@WebRtcController, PostCallCommand.answer(
                    profileId = profileId,
                    statusData = statusData,
                    sdp = sessionDescription.description,
                ))
            }.let { logCallback("answer sent") }
        }
    }

    // Local teardown happens at once. close() stops the connection and dispose() frees its native
    // resources, so the reference is cleared right after. The leave request is sent only if
    // profileId and statusData are set. Neither value is cleared here.
    fun leave() {
        rtcConnection?.close()
        rtcConnection?.dispose()
        callStatus = CallStatus.Idle
        rtcConnection = null
        candidatesPool.clear()
        logCallback("closed peer connection by local")

        scope.launch(errorHandler) {
            val profileId = profileId ?: return@launch
            val statusData = statusData ?: return@launch
            asyncRequest(coreTaborClient, this@WebRtcController, PostCallCommand.leave(profileId, statusData))
            logCallback("leave sent")
        }
    }

    // Does the same teardown as leave() but sends nothing, since the remote side has already left.
    // Closing may also trigger ICE CLOSED, which sets Idle a second time.
    private fun onLeaved() {
        rtcConnection?.close()
        rtcConnection?.dispose()
        callStatus = CallStatus.Idle
        rtcConnection = null
        candidatesPool.clear()
        logCallback("closed peer connection by remote")
    }

    // Called from the peer connection observer and moved into the main scope to post the request.
    // If profileId or statusData is null, the candidate is dropped rather than queued.
    private fun onLocalIceCandidate(iceCandidate: IceCandidate) {
        scope.launch(errorHandler) {
            logCallback("on local ice candidate ${iceCandidate.sdp}")
            val statusData = statusData ?: return@launch
            val profileId = profileId ?: return@launch
            asyncRequest(coreTaborClient, this@WebRtcController, PostCallCommand.candidate(
                profileId = profileId,
                statusData = statusData,
                candidate = iceCandidate.sdp,
                sdpMid = iceCandidate.sdpMid,
                sdpMLineIndex = iceCandidate.sdpMLineIndex
            ))
        }
    }

    // Candidates can arrive before the connection or its remote description exists. They are held
    // in candidatesPool until the remote description is set.
    private fun onRemoteCandidate(sdpMid: String?, sdpMLineIndex: Int, candidate: String?) {
        logCallback("on remote ice candidate $candidate")
        val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, candidate)
        // Both the connection and its remote description must exist, because a candidate cannot be
        // applied before the remote description.
        if (rtcConnection != null && rtcConnection?.remoteDescription != null) {
            rtcConnection?.addIceCandidate(iceCandidate)
        } else {
            logCallback("Add candidate to cache $candidate")
            candidatesPool.add(iceCandidate)
        }
    }

    // Builds the shared connection settings for both call directions. TCP candidates are disabled
    // and all media is bundled on one transport with RTCP muxed onto it. Gathering is continual,
    // so new local candidates keep going through onLocalIceCandidate after the first round. The
    // certificate uses ECDSA, DSCP marking is enabled, and Unified Plan semantics allow addTrack
    // with stream ids.
    private fun rtcConfiguration(
        iceServers: List<PeerConnection.IceServer>
    ) = PeerConnection.RTCConfiguration(iceServers).apply {
        tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED
        bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        keyType = PeerConnection.KeyType.ECDSA
        enableDscp = true
        sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
    }

    // Wraps the platform observer. Only ICE candidates are forwarded to the caller, and ICE
    // connection state drives callStatus. Returns null when the factory cannot create a
    // connection, which callers turn into an exception with `!!`.
    fun PeerConnectionFactory.createPeerConnection(
        rtcConfiguration: PeerConnection.RTCConfiguration,
        onIceCandidate: (IceCandidate) -> Unit = {}
    ): PeerConnection? = createPeerConnection(
        rtcConfiguration,
        object : PeerConnection.Observer {
            override fun onSignalingChange(signalindState: PeerConnection.SignalingState) {
                logCallback("on signal change $signalindState")
            }

            override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                logCallback("on ice connection state $iceConnectionState")
                // Only CONNECTED and CLOSED change the status. States such as DISCONNECTED or
                // FAILED leave it where it was.
                when (iceConnectionState) {
                    PeerConnection.IceConnectionState.CLOSED -> callStatus = CallStatus.Idle
                    PeerConnection.IceConnectionState.CONNECTED -> callStatus = CallStatus.Connected
                    else -> Unit
                }
            }

            override fun onIceConnectionReceivingChange(b: Boolean) {
            }

            override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
                logCallback("on ice gathering change $iceGatheringState")
            }

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                onIceCandidate.invoke(iceCandidate)
            }

            override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            }

            override fun onAddStream(mediaStream: MediaStream) {
            }

            override fun onRemoveStream(mediaStream: MediaStream) {
            }

            override fun onDataChannel(dataChannel: DataChannel) {
            }

            override fun onRenegotiationNeeded() {
                logCallback("on renegotiation needed")
            }
        }
    )

    // Turns the callback-based createOffer into a suspend call that resumes with the offer or
    // throws IllegalStateException carrying the error text. The set callbacks never fire for a
    // create operation and are left empty.
    private suspend fun createOffer(
        peerConnection: PeerConnection,
        mediaConstraints: MediaConstraints,
    ) = suspendCancellableCoroutine<SessionDescription> { cont ->
        peerConnection.createOffer(
            object : SdpObserver {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    cont.resume(sessionDescription)
                }

                override fun onSetSuccess() {
                }

                override fun onCreateFailure(error: String?) {
                    cont.resumeWithException(IllegalStateException(error))
                }

                override fun onSetFailure(error: String?) {
                }
            },
            mediaConstraints,
        )
    }

    // Same bridge for createAnswer: it resumes with the answer description or throws
    // IllegalStateException on failure.
    private suspend fun createAnswer(
        peerConnection: PeerConnection,
        mediaConstraints: MediaConstraints,
    ) = suspendCancellableCoroutine<SessionDescription> { cont ->
        peerConnection.createAnswer(
            object : SdpObserver {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    cont.resume(sessionDescription)
                }

                override fun onSetSuccess() {
                }

                override fun onCreateFailure(error: String?) {
                    cont.resumeWithException(IllegalStateException(error))
                }

                override fun onSetFailure(error: String?) {
                }
            },
            mediaConstraints,
        )
    }

    // Suspends until the local description is applied. onSetSuccess resumes and onSetFailure
    // throws, while the create callbacks are unused for this operation.
    private suspend fun setLocalDescription(
        peerConnection: PeerConnection,
        sessionDescription: SessionDescription
    ) = suspendCancellableCoroutine<Unit> { cont ->
        peerConnection.setLocalDescription(
            object : SdpObserver {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                }

                override fun onSetSuccess() {
                    cont.resume(Unit)
                }

                override fun onCreateFailure(error: String?) {
                }

                override fun onSetFailure(error: String?) {
                    cont.resumeWithException(IllegalStateException(error))
                }
            },
            sessionDescription,
        )
    }

    // Same bridge for setRemoteDescription. call() and answer() rely on it finishing before they
    // flush candidatesPool.
    private suspend fun setRemoteDescription(
        peerConnection: PeerConnection,
        sessionDescription: SessionDescription
    ) = suspendCancellableCoroutine<Unit> { cont ->
        peerConnection.setRemoteDescription(
            object : SdpObserver {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                }

                override fun onSetSuccess() {
                    cont.resume(Unit)
                }

                override fun onCreateFailure(error: String?) {
                }

                override fun onSetFailure(error: String?) {
                    cont.resumeWithException(IllegalStateException(error))
                }
            },
            sessionDescription,
        )
    }
}
