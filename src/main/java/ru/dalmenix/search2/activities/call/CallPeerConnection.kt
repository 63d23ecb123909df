/*
 * Runs one audio-only WebRTC call: the constructor builds the audio device module, a factory on
 * top of it, a peer connection and a single local audio track. SDP work runs as a chain: a WebRTC
 * call is queued on the executor, the result comes back through the SdpObserver overrides, and
 * those post to the main looper. There the stored callback runs the next step or hands the result
 * to the caller. Each callback field is a single slot, so only one offer, answer or
 * remote-description operation may be in flight at a time. The suspend wrappers turn these chains
 * into coroutines, and close() tears everything down on the executor.
 */
package ru.dalmenix.search2.activities.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

class CallPeerConnection(
    private val applicationContext: Context,
    private val iceServers: List<PeerConnection.IceServer>,
    private val executor: Executor,
) : PeerConnection.Observer, SdpObserver {
    private val LOG_TAG = "TaborPeerConnection"
    /**
     * SDP results and ICE candidates are posted through this handler, so the callback slots are
     * invoked on the main thread.
     */
    private val mainLoopHandler = Handler(Looper.getMainLooper())

    /**
     * Each slot holds at most one pending handler; the create flows install it before starting the
     * WebRTC call, and their handlers clear their own slot when they fire.
     */
    internal var onSetupSdpCallbackFunc: (() -> Unit)? = null
    private var onSetupSdpFailureCallbackFunc: ((String) -> Unit)? = null
    private var onCreateSdpCallbackFunc: ((SessionDescription) -> Unit)? = null
    private var onCreateSdpFailureCallbackFunc: ((String) -> Unit)? = null
    private var onIceCandidateFunc: ((IceCandidate) -> Unit)? = null
    private var onIceConnectionChange: ((PeerConnection.IceConnectionState) -> Unit)? = null

    private val audioDeviceModule: JavaAudioDeviceModule
    private val peerConnectionFactory: PeerConnectionFactory
    private val peerConnection: PeerConnection
    private val mediaConstraints: MediaConstraints
    private val audioSource: AudioSource
    private val audioTrack: AudioTrack

    /**
     * The property initializer does not run this setter, so no mute call reaches the module until
     * the property is first assigned.
     */
    var isMicrophoneEnabled: Boolean = true
        set(value) {
            field = value
            audioDeviceModule.setMicrophoneMute(!value)
        }

    init {
        Log.d(LOG_TAG, "init $iceServers")

        // The factory is built on this module, so the module must exist first; close() releases it
        // last for the same reason.
        audioDeviceModule = JavaAudioDeviceModule.builder(applicationContext).createAudioDeviceModule()
        peerConnectionFactory = PeerConnectionFactory.builder().setAudioDeviceModule(audioDeviceModule).createPeerConnectionFactory()

        // With MAXBUNDLE and rtcp-mux REQUIRE, all media and RTCP share one transport; TCP
        // candidates are never gathered, and gathering continues after the initial set.
        val configuration = PeerConnection.RTCConfiguration(iceServers).apply {
            tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            keyType = PeerConnection.KeyType.ECDSA
            enableDscp = true
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }

        // createPeerConnection may return null, and the !! turns that into an exception thrown
        // from the constructor.
        peerConnection = peerConnectionFactory.createPeerConnection(configuration, this)!!
        mediaConstraints = MediaConstraints()
        // The same constraints object is passed to both createOffer and createAnswer.
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        audioSource = peerConnectionFactory.createAudioSource(MediaConstraints())
        audioTrack = peerConnectionFactory.createAudioTrack(
            "AudioTrack",
            audioSource
        )

        // The track is attached before any offer is created, so every offer and answer from this
        // object carries a send-capable audio section.
        peerConnection.addTrack(audioTrack, listOf("Stream"))
    }

    val iceConnectionState: PeerConnection.IceConnectionState get() {
        return peerConnection.iceConnectionState()
    }

    fun onIceCandidate(func: (IceCandidate) -> Unit) {
        onIceCandidateFunc = func
    }

    fun onIceConnectionChange(func: (PeerConnection.IceConnectionState) -> Unit) {
        onIceConnectionChange = func
    }

    /**
     * The failure slots resume the coroutine with a RuntimeException carrying the WebRTC error
     * text; success resumes only after the offer has become the local description.
     */
    suspend fun asyncCreateOffer(): SessionDescription = suspendCoroutine { cont ->
        onSetupSdpFailureCallbackFunc = { cont.resumeWithException(RuntimeException(it)) }
        onCreateSdpFailureCallbackFunc = { cont.resumeWithException(RuntimeException(it)) }

        createOffer {
            cont.resume(it)
        }
    }

    /**
     * Flow: createOffer on the executor, then onCreateSuccess posts to the main thread, then the
     * handler installs a setup handler and calls setLocalDescription on the executor, then
     * onSetSuccess posts and func receives the SDP. The caller therefore gets the offer only once
     * it is applied locally.
     */
    fun createOffer(func: (SessionDescription) -> Unit) {
        Log.d(LOG_TAG, "createOffer")

        // The handler clears its own slot first, so a repeated onCreateSuccess is ignored.
        onCreateSdpCallbackFunc = { sdp ->
            onCreateSdpCallbackFunc = null
            onSetupSdpCallbackFunc = {
                onSetupSdpCallbackFunc = null
                func(sdp)
            }
            executor.execute {
                peerConnection.setLocalDescription(this, sdp)
            }
        }

        executor.execute {
            peerConnection.createOffer(this, mediaConstraints)
        }
    }

    /**
     * Same coroutine bridge as asyncCreateOffer, applied to the answer flow.
     */
    suspend fun asyncCreateAnswer(): SessionDescription = suspendCoroutine { cont ->
        onSetupSdpFailureCallbackFunc = { cont.resumeWithException(RuntimeException(it)) }
        onCreateSdpFailureCallbackFunc = { cont.resumeWithException(RuntimeException(it)) }

        createAnswer {
            cont.resume(it)
        }
    }

    /**
     * Mirrors createOffer. WebRTC only creates an answer once a remote offer has been set, so
     * setRemoteDescription must complete first.
     */
    fun createAnswer(func: (SessionDescription) -> Unit) {
        Log.d(LOG_TAG, "createAnswer")

        onCreateSdpCallbackFunc = { sdp ->
            onCreateSdpCallbackFunc = null
            onSetupSdpCallbackFunc = {
                onSetupSdpCallbackFunc = null
                func(sdp)
            }
            executor.execute {
                peerConnection.setLocalDescription(this, sdp)
            }
        }

        executor.execute {
            peerConnection.createAnswer(this, mediaConstraints)
        }
    }

    /**
     * No SDP is created here, so only the setup-failure slot is armed.
     */
    suspend fun asyncSetRemoteDescription(description: SessionDescription): Unit = suspendCoroutine { cont ->
        onSetupSdpFailureCallbackFunc = { cont.resumeWithException(RuntimeException(it)) }
        setRemoteDescription(description) {
            cont.resume(Unit)
        }
    }

    fun setRemoteDescription(description: SessionDescription, func: () -> Unit) {
        Log.d(LOG_TAG, "setRemoteDescription")
        // This is the same slot used by the local-description step of the create flows, so it must
        // not overlap them. Unlike those handlers, this one does not clear itself and stays
        // installed until it is replaced or close() runs.
        onSetupSdpCallbackFunc = func

        executor.execute {
            peerConnection.setRemoteDescription(this, description)
        }
    }

    /**
     * Candidates go straight to the peer connection on the executor, and no callback slot is
     * involved.
     */
    fun addIceCandidate(iceCandidate: IceCandidate) {
        Log.d(LOG_TAG, "addIceCandidate ${iceCandidate.sdp} ${iceCandidate.adapterType}")
        executor.execute {
            peerConnection.addIceCandidate(iceCandidate)
        }
    }

    /**
     * Unlike the other operations, this reads the state on the caller's thread.
     */
    fun signalingState(): PeerConnection.SignalingState = peerConnection.signalingState()

    /**
     * The success and candidate slots are cleared first, so results posted late do nothing. The
     * failure slots and the ICE-state listener are left in place. The object must not be reused
     * after this call.
     */
    fun close() {
        Log.d(LOG_TAG, "close")
        onSetupSdpCallbackFunc = null
        onCreateSdpCallbackFunc = null
        onIceCandidateFunc = null

        executor.execute {
            // Resources are released in reverse order of creation, ending with the audio device
            // module the factory was built on.
            peerConnection.close()
            peerConnection.dispose()
            audioTrack.dispose()
            audioSource.dispose()
            peerConnectionFactory.dispose()
            audioDeviceModule.release()
        }
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Log.d(
            LOG_TAG,
            "onIceCandidate sdp=${candidate.sdp} url=${candidate.serverUrl} mid=${candidate.sdpMid} line=${candidate.sdpMLineIndex} adapter=${candidate.adapterType.name}"
        )
        // The candidate is usually sent to the remote side by the registered function, which runs
        // on the main thread.
        mainLoopHandler.post {
            onIceCandidateFunc?.invoke(candidate)
        }
    }

    override fun onDataChannel(channel: DataChannel) {
        Log.d(LOG_TAG, "onDataChannel")
    }

    override fun onIceConnectionReceivingChange(change: Boolean) {
        Log.d(LOG_TAG, "onIceConnectionReceivingChange $change")
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        Log.d(LOG_TAG, "onIceConnectionChange $state")
        // This is not posted: the listener runs on whichever thread WebRTC uses for observer
        // callbacks.
        onIceConnectionChange?.invoke(state)
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
        Log.d(LOG_TAG, "onIceGatheringChange $state")
    }

    override fun onAddStream(stream: MediaStream) {
        Log.d(LOG_TAG, "onAddStream")
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState) {
        Log.d(LOG_TAG, "onSignalingChange $state")
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {
        Log.d(LOG_TAG, "onIceCandidatesRemoved")
    }

    override fun onRemoveStream(stream: MediaStream) {
        Log.d(LOG_TAG, "onRemoveStream")
    }

    override fun onRenegotiationNeeded() {
        Log.d(LOG_TAG, "onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        Log.d(LOG_TAG, "onAddTrack")
    }

    /**
     * This fires for failures of both setLocalDescription and setRemoteDescription, since both
     * pass this object as the observer.
     */
    override fun onSetFailure(error: String) {
        Log.d(LOG_TAG, "onSetFailure $error")
        mainLoopHandler.post {
            onSetupSdpFailureCallbackFunc?.invoke(error)
        }
    }

    override fun onSetSuccess() {
        Log.d(LOG_TAG, "onSetSuccess")
        // This step resumes either the create flow's installed handler or setRemoteDescription's
        // func.
        mainLoopHandler.post {
            onSetupSdpCallbackFunc?.invoke()
        }
    }

    override fun onCreateSuccess(description: SessionDescription) {
        Log.d(LOG_TAG, "onCreateSuccess")
        // If the slot is null because close() ran or the handler already fired, the description is
        // dropped.
        mainLoopHandler.post {
            onCreateSdpCallbackFunc?.invoke(description)
        }
    }

    override fun onCreateFailure(error: String) {
        Log.d(LOG_TAG, "onCreateFailure $error")
        // This only reaches a caller that armed this slot, which here means the async wrappers.
        mainLoopHandler.post {
            onCreateSdpFailureCallbackFunc?.invoke(error)
        }
    }
}
