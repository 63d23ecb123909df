/*
 * Wraps one WebRTC peer connection for an audio call. The constructor initializes the WebRTC
 * library, and the factory, audio device module and microphone track are built lazily on first
 * use. connect creates the connection from the given ICE servers, forwards observer events to the
 * caller's lambdas and adds the microphone track; until it runs, the description, candidate and
 * state methods return null or false. The description setters suspend until an SDP observer
 * reports the outcome. stateFlow carries the microphone on/off state between
 * setMicrophoneStreamEnabled, the track and cleanup.
 */
package app.webrtc

import app.links.MainApplication
import app.util.ListFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule
import ru.dalmenix.search2.commands.GetCoturnsCommand

class PeerConnectionAdapter(application: MainApplication) {

    /**
     * Null before connect and after cleanup; the methods below that read it return null or false,
     * or do nothing, while it is null.
     */
    var peerConnection: PeerConnection? = null
    /**
     * Starts true, so a track created before any mute is enabled; setMicrophoneStreamEnabled
     * writes it.
     */
    val stateFlow = MutableStateFlow(true)

    /** Whether the microphone's track sends sound; true until the call mutes it. */
    val microphoneStreamEnabledFlow: StateFlow<Boolean> get() = stateFlow
    /** The microphone track, from the factory's audio source. */
    val audioTrackLazy = lazy {
        // Reading factoryLazy here also builds the factory and audio module if needed; the new
        // track takes the current stateFlow value, so a mute set before the track exists still
        // applies.
        val factory = factoryLazy.value
        factory.createAudioTrack(AUDIO_TRACK_ID, factory.createAudioSource(MediaConstraints()))
            .apply { setEnabled(stateFlow.value) }
    }
    /**
     * Built from the application; the factory takes it when the factory is first built.
     */
    val audioModuleLazy = lazy { JavaAudioDeviceModule.builder(application).createAudioDeviceModule() }
    /**
     * Evaluated only after the init block has run PeerConnectionFactory.initialize, which WebRTC
     * needs before a factory is built.
     */
    val factoryLazy = lazy {
        PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioModuleLazy.value)
            .createPeerConnectionFactory()
    }
    private val constraintsLazy = lazy { MediaConstraints() }

    /**
     * Runs once, at construction, before any lazy value here can be read.
     */
    init {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(application)
                .createInitializationOptions()
        )
    }

    /**
     * Each observer event with a matching lambda is passed straight to it; the other events are
     * ignored.
     */
    fun connect(
        credentials: List<GetCoturnsCommand.Url>,
        onCandidate: (IceCandidate) -> Unit,
        onConnectionState: (PeerConnection.IceConnectionState) -> Unit,
        onSignalingState: (PeerConnection.SignalingState) -> Unit,
        onGatheringState: (PeerConnection.IceGatheringState) -> Unit,
        onRenegotiation: () -> Unit,
    ) {
        val observer = object : PeerConnection.Observer {
            override fun onSignalingChange(signalindState: PeerConnection.SignalingState) {
                onSignalingState(signalindState)
            }

            override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                onConnectionState(iceConnectionState)
            }

            override fun onIceConnectionReceivingChange(receiving: Boolean) {
            }

            override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
                onGatheringState(iceGatheringState)
            }

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                onCandidate(iceCandidate)
            }

            override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
            }

            override fun onAddStream(mediaStream: MediaStream) {
            }

            override fun onRemoveStream(mediaStream: MediaStream) {
            }

            override fun onDataChannel(dataChannel: DataChannel) {
            }

            override fun onRenegotiationNeeded() {
                onRenegotiation()
            }
        }
        // Each URL becomes one ICE server; username and password are set only when non-null, so a
        // URL with a username but a null credential gets no password.
        val iceServers = credentials.map { credential ->
            PeerConnection.IceServer.builder(credential.url).apply {
                credential.username?.let { setUsername(it) }
                credential.credential?.let { setPassword(it) }
            }.createIceServer()
        }
        // The configuration puts all media on one transport and requires RTCP multiplexing,
        // gathers candidates continually as networks change, allows TCP candidates on all network
        // types and uses ECDSA certificates.
        peerConnection = factoryLazy.value.createPeerConnection(
            PeerConnection.RTCConfiguration(iceServers).apply {
                iceTransportsType = PeerConnection.IceTransportsType.ALL
                bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
                candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL
                // The audio jitter buffer holds at most 50 packets, with fast accelerate off.
                audioJitterBufferMaxPackets = 50
                audioJitterBufferFastAccelerate = false
                iceConnectionReceivingTimeout = -1
                iceBackupCandidatePairPingInterval = -1
                keyType = PeerConnection.KeyType.ECDSA
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                iceCandidatePoolSize = 0
                pruneTurnPorts = false
                turnPortPrunePolicy = PeerConnection.PortPrunePolicy.NO_PRUNE
                presumeWritableWhenFullyRelayed = false
                surfaceIceCandidatesOnIceTransportTypeChanged = true
                // Null leaves these ICE timing values unset in the configuration.
                iceCheckIntervalStrongConnectivityMs = null
                iceCheckIntervalWeakConnectivityMs = null
                iceCheckMinInterval = null
                iceUnwritableTimeMs = null
                iceUnwritableMinChecks = null
                stunCandidateKeepaliveIntervalMs = null
                maxIPv6Networks = 5
                disableIPv6OnWifi = false
                enableDscp = false
                enableCpuOveruseDetection = true
                suspendBelowMinBitrate = false
                screencastMinBitrate = null
                networkPreference = PeerConnection.AdapterType.UNKNOWN
                sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
                cryptoOptions = null
                turnLoggingId = null
            },
            observer
        )
        // A null result from createPeerConnection makes this throw; reading audioTrackLazy creates
        // the track if needed, and the stream ids come from ListFactory with "Stream".
        peerConnection!!.addTrack(
            audioTrackLazy.value,
            ListFactory.create("Stream"),
        )
    }

    /**
     * Null before connect and until a local description has been applied.
     */
    val localDescriptionType: SessionDescription.Type?
        get() = peerConnection?.localDescription?.type

    fun getLocalDescriptionText(): String? {
        return peerConnection?.localDescription?.description
    }

    /**
     * Returns false at once before connect; otherwise suspends until LocalSdpObserver returns true
     * or throws a RuntimeException with the library's error. With only an observer, the library
     * creates the offer or answer that fits the current signaling state.
     */
    suspend fun setLocalDescription(): Boolean {
        return peerConnection?.run {
            suspendCancellableCoroutine {
                setLocalDescription(LocalSdpObserver(it))
            }
        } ?: false
    }

    /**
     * Same suspension as setLocalDescription, through RemoteSdpObserver; a rejected description
     * surfaces as a RuntimeException from this call.
     */
    suspend fun setRemoteDescription(description: SessionDescription): Boolean {
        return peerConnection?.run {
            suspendCancellableCoroutine {
                setRemoteDescription(RemoteSdpObserver(it), description)
            }
        } ?: false
    }

    /** connect under the names the call controller gives its arguments. */
    fun createPeerConnection(
        config: List<GetCoturnsCommand.Url>,
        onIceCandidate: (IceCandidate) -> Unit,
        onIceConnectionChange: (PeerConnection.IceConnectionState) -> Unit,
        onSignalChange: (PeerConnection.SignalingState) -> Unit,
        onGatherChange: (PeerConnection.IceGatheringState) -> Unit,
        onRenegotiationNeeded: () -> Unit,
    ) = connect(config, onIceCandidate, onIceConnectionChange, onSignalChange, onGatherChange, onRenegotiationNeeded)

    /** The SDP of the applied local description, null before there is one. */
    val localSdp: String? get() = getLocalDescriptionText()

    /** The SDP of the applied remote description, null before there is one. */
    val remoteSdp: String? get() = peerConnection?.remoteDescription?.description

    /** Null before connect. */
    fun signalingState(): PeerConnection.SignalingState? = peerConnection?.signalingState()

    /** Applies the other side's offer; false before connect. */
    suspend fun setRemoteDescriptionOffer(sdp: String): Boolean =
        setRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, sdp))

    /** Applies the other side's answer; false before connect. */
    suspend fun setRemoteDescriptionAnswer(sdp: String): Boolean =
        setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, sdp))

    /** False before connect or when the connection refuses the candidate. */
    fun addIceCandidate(candidate: IceCandidate): Boolean = peerConnection?.addIceCandidate(candidate) ?: false

    /** Gathers candidates anew; the next local description is an ICE restart offer. */
    fun restartIce() {
        // Does nothing before connect.
        peerConnection?.restartIce()
    }

    /** Turns the microphone's track on or off, once it exists, and reports it. */
    fun setMicrophoneStreamEnabled(value: Boolean) {
        // The isInitialized check avoids creating the track, and possibly the factory, just to
        // change its state; a track created later reads stateFlow instead.
        if (audioTrackLazy.isInitialized()) {
            audioTrackLazy.value.setEnabled(value)
        }
        // Set even with no track, so collectors of microphoneStreamEnabledFlow see the change at
        // once.
        stateFlow.value = value
    }

    /** Closes and frees the connection; the next call connects anew. The microphone is on again. */
    fun cleanup() {
        // dispose follows close and frees the native object, so clearing the field below keeps
        // every other method from touching it afterwards.
        peerConnection?.let {
            it.close()
            it.dispose()
        }
        peerConnection = null
        // The factory and audio track stay alive for the next connect; only the mute state is
        // reset.
        setMicrophoneStreamEnabled(true)
    }

    private companion object {
        /**
         * Track id given to the microphone track in audioTrackLazy.
         */
        const val AUDIO_TRACK_ID = "Audio"
    }
}
