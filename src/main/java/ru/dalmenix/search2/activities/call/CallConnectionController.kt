/*
 * Runs one voice call at a time between this device and a remote user, moving through State as the
 * server and the peer connection report progress. Outgoing calls go IDLE → OUTGOING_CALL_PREPARE →
 * OUTGOING_CALL → VOICE_CONNECTED_OUTGOING, and incoming calls go IDLE → INCOME_CALL →
 * VOICE_CONNECTED_INCOME. Every signaling step is a PostCallCommand sent through coreTaborClient,
 * and most steps reuse the statusData that the server returned earlier in the same call. Async
 * steps run in launchWithCleanupAndException, so any failure is sent to errorFlow and cleanup
 * returns everything to IDLE. The UI observes the public flows, and each flow is updated by the
 * property it mirrors.
 */
package ru.dalmenix.search2.activities.call

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import java.util.concurrent.Executors

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

import mint.dating.R

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.GetCoturnsCommand
import ru.dalmenix.search2.commands.PostCallCommand
import ru.dalmenix.search2.data.exceptions.CallNotSentException
import ru.dalmenix.search2.repositories.ActivityCountersRepository

/**
 * Is its own MainScope, so launched blocks run on the main dispatcher and can change state and
 * flows without extra synchronization.
 */
class CallConnectionController(
    private val context: Context,
    internal val coreTaborClient: CoreTaborClient,
    private val activityCountersRepository: ActivityCountersRepository,
) : CoroutineScope by MainScope() {

    /**
     * Each public entry point checks the State it requires and throws IllegalArgumentException on
     * a mismatch, so callers must follow the order of the call flow.
     */
    enum class State {
        IDLE,
        INCOME_CALL,
        OUTGOING_CALL_PREPARE,
        OUTGOING_CALL,
        VOICE_CONNECTED_INCOME,
        VOICE_CONNECTED_OUTGOING,
    }

    /**
     * 0 means no call; prepareOutgoingCall and startIncomingCall set it, and cleanup clears it.
     */
    var remoteUserId: Long = 0
        private set
    /**
     * Server token for the current call. Every later command needs it, and a null value makes that
     * step throw CallStatusDataException and reset the call.
     */
    internal var remoteStatusData: String? = null
    internal var remoteSdp: String = ""
    /**
     * Remote ICE candidates that arrive before the connection can take them; each connect method
     * adds them and then empties the list.
     */
    internal val candidatesToAdd = mutableListOf<IceCandidate>()
    /**
     * Set by the ICE callback on CONNECTED. cleanup does not reset it.
     */
    internal var startCallTime: Long = 0
    private var callPeerConnection: CallPeerConnection? = null
    private var localSdp: String = ""
    private val soundPool = SoundPoolCompat(context)
    private val incomeCallSound = soundPool.load(R.raw.income_call)
    private val outgoingCallSound = soundPool.load(R.raw.outgoing_call)
    private val callNoAnswerSound = soundPool.load(R.raw.call_no_answer)
    /**
     * The observable delegate copies every assignment into stateFlow; the initial IDLE value is
     * not pushed, and stateFlow starts from it anyway.
     */
    var state: State by Delegates.observable(State.IDLE) { _, _, newState ->
        stateFlow.value = newState
    }
        private set
    val stateFlow = MutableStateFlow(state)
    val errorFlow = MutableSharedFlow<Throwable>()
    /**
     * A cold flow, so each collector gets its own ticker. It emits the elapsed time about once a
     * second until its collector is cancelled or the controller scope stops being active.
     */
    val callDurationFlow = flow {
        while (isActive) {
            emit(callDuration)
            delay(1_000)
        }
    }
    val isPeerConnectedFlow = MutableStateFlow(false)
    val isSpeakerEnabledFlow = MutableStateFlow(isSpeakerEnabled)
    val isMicrophoneEnabledFlow = MutableStateFlow(isMicrophoneEnabled)

    /**
     * Measured from startCallTime. For example, a CONNECTED event at 1_000_000 read at 1_065_000
     * gives 65_000 ms.
     */
    val callDuration: Long get() = System.currentTimeMillis() - startCallTime
    var isSpeakerEnabled: Boolean
        get() {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            return audioManager?.isSpeakerphoneOn == true
        }
        set(value) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // Every write also switches the audio mode to MODE_IN_COMMUNICATION; cleanup sets it
            // back to MODE_NORMAL.
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.isSpeakerphoneOn = value

            isSpeakerEnabledFlow.value = value
        }
    var isMicrophoneEnabled: Boolean
        get() {
            // Reads false whenever there is no peer connection.
            return callPeerConnection?.isMicrophoneEnabled() == true
        }
        set(value) {
            callPeerConnection?.setMicrophoneEnabled(value)

            isMicrophoneEnabledFlow.value = value
        }

    /**
     * Clears the previous call's data before the UI opens; the server is not contacted until
     * startOutgoingCall.
     */
    fun prepareOutgoingCall(userId: Long) {
        if (state != State.IDLE) throw IllegalArgumentException("state must be idle")

        localSdp = ""
        remoteStatusData = null
        remoteUserId = userId
        remoteSdp = ""
        state = State.OUTGOING_CALL_PREPARE

        // FLAG_ACTIVITY_NEW_TASK is needed because the context here need not be an Activity.
        context.startActivity(Intent(context, CallActivity::class.java).apply {
            putExtra("USER_ID_EXTRA", remoteUserId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        })
    }

    /**
     * Sends start, builds the connection, then sends the offer. The connection is built only after
     * remoteStatusData is stored, because its candidate callback sends that token.
     */
    fun startOutgoingCall() {
        if (state != State.OUTGOING_CALL_PREPARE) throw IllegalArgumentException("state must be outgoing call prepare")

        // On failure, cleanup pauses this ringback.
        outgoingCallSound.playLoop()
        launchWithCleanupAndException {
            val command = PostCallCommand.start(userId = remoteUserId)
            coreTaborClient.asyncRequest(this, command)

            if (!command.isSend) throw CallNotSentException()

            remoteStatusData = command.statusData
            callPeerConnection = createCallPeerConnectionAsync()
            val connection = callPeerConnection
                ?: throw IllegalArgumentException("call peer connection is not initialized")

            val offer = connection.asyncCreateOffer()
            localSdp = offer.description

            val offerCommand = PostCallCommand.offer(
                userId = remoteUserId,
                statusData = remoteStatusData ?: throw CallStatusDataException(),
                sdp = localSdp
            )
            coreTaborClient.asyncRequest(this, offerCommand)

            if (!offerCommand.isSend) throw CallNotSentException()

            offerCommand.statusData

            state = State.OUTGOING_CALL
        }
    }

    /**
     * Takes the remote answer SDP. The state moves to VOICE_CONNECTED_OUTGOING before the async
     * work, so a failure there resets from the connected state.
     */
    fun connectOutgoingCall(sdp: String) {
        if (state != State.OUTGOING_CALL) throw IllegalArgumentException("state must be outgoing call")

        outgoingCallSound.stop()
        val callPeerConnection = this.callPeerConnection
            ?: throw IllegalArgumentException("call peer connection is not initialized")
        // An accepted call starts on the earpiece with the microphone on.
        isSpeakerEnabled = false
        isMicrophoneEnabled = true
        remoteSdp = sdp
        state = State.VOICE_CONNECTED_OUTGOING

        ContextCompat.startForegroundService(
            context,
            Intent(context, VoiceConnectionService::class.java).apply {
                putExtra("USER_ID_EXTRA", remoteUserId)
            })
        launchWithCleanupAndException {
            val remoteDescription = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp)
            callPeerConnection.asyncSetRemoteDescription(remoteDescription)

            // Buffered candidates are added only after the remote description is set.
            candidatesToAdd.forEach {
                callPeerConnection.addIceCandidate(it)
            }
            candidatesToAdd.clear()

            val command = PostCallCommand.answered(
                userId = remoteUserId,
                statusData = remoteStatusData ?: throw CallStatusDataException()
            )
            coreTaborClient.asyncRequest(this, command)

            if (!command.isSend) throw CallNotSentException()

            command.statusData
        }
    }

    /**
     * Rings in one of two ways. If an activity is visible, it opens CallActivity and plays the
     * ring on the speaker. Otherwise IncomeCallService is launched through an alarm.
     */
    fun startIncomingCall(statusData: String, userId: Long, sdp: String) {
        if (state != State.IDLE) throw IllegalArgumentException("state must be idle")

        remoteStatusData = statusData
        remoteUserId = userId
        remoteSdp = sdp
        state = State.INCOME_CALL

        if (activityCountersRepository.hasVisibleActivities) {
            context.startActivity(Intent(context, CallActivity::class.java).apply {
                putExtra("USER_ID_EXTRA", remoteUserId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            })
            isSpeakerEnabled = true
            incomeCallSound.playLoop()
        } else {
            val intentData = Intent(context, IncomeCallService::class.java).apply {
                putExtra("USER_ID_EXTRA", userId)
            }
            // From API 26 the alarm starts the service as a foreground service; on older versions
            // it starts it as a plain service.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PendingIntent.getForegroundService(context, 0, intentData, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getService(context, 0, intentData, PendingIntent.FLAG_IMMUTABLE)
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The trigger time is the current time, so the alarm fires at once; the second
            // PendingIntent is the one shown for the alarm.
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(System.currentTimeMillis(), pendingIntent),
                pendingIntent
            )
            // Plays the ring from here only if the notification channel of IncomeCallService has
            // no sound of its own.
            if (!IncomeCallService.isChannelHasSound(context)) {
                isSpeakerEnabled = true
                incomeCallSound.playLoop()
            }
        }
    }

    /**
     * Swaps the ringing service for the call service, then answers the stored offer.
     */
    fun connectIncomingCall() {
        if (state != State.INCOME_CALL) throw IllegalArgumentException("state must be income call")

        ContextCompat.startForegroundService(
            context,
            Intent(context, VoiceConnectionService::class.java).apply {
                putExtra("USER_ID_EXTRA", remoteUserId)
            })
        context.stopService(Intent(context, IncomeCallService::class.java))
        incomeCallSound.stop()

        launchWithCleanupAndException {
            val connection = createCallPeerConnectionAsync()
            val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp)
            // If setting the offer or creating the answer fails, the connection is closed here,
            // because callPeerConnection is not assigned yet and cleanup would not reach it.
            val datChannel = try {
                connection.asyncSetRemoteDescription(offer)
                connection.asyncCreateAnswer()
            } catch (ex: Exception) {
                connection.close()
                throw ex
            }
            localSdp = datChannel.description

            candidatesToAdd.forEach {
                connection.addIceCandidate(it)
            }
            candidatesToAdd.clear()

            // Assigned only after the answer exists, so setRemoteCandidate keeps buffering until
            // then.
            callPeerConnection = connection
            isSpeakerEnabled = false
            isMicrophoneEnabled = true

            state = State.VOICE_CONNECTED_INCOME

            val command = PostCallCommand.answer(
                userId = remoteUserId,
                statusData = remoteStatusData ?: throw CallStatusDataException(),
                sdp = localSdp,
            )
            coreTaborClient.asyncRequest(this, command)

            if (!command.isSend) throw CallNotSentException()

            command.statusData
        }
    }

    /**
     * Tells the server this side hung up. cleanup runs on success, and also through the wrapper if
     * sending fails.
     */
    fun disconnectFromLocal() {
        if (state == State.IDLE) throw IllegalArgumentException("state must not be idle")

        launchWithCleanupAndException {
            val command = PostCallCommand.leave(
                userId = remoteUserId,
                statusData = remoteStatusData ?: throw CallStatusDataException(),
            )
            coreTaborClient.asyncRequest(this, command)

            if (!command.isSend) throw CallNotSentException()

            command.statusData
            cleanup()
        }
    }

    /**
     * Answers busy to a second caller with that caller's own token. Errors go to errorFlow without
     * cleanup, so the current call is left alone.
     */
    fun handleBusy(statusData: String, fromId: Long) {
        launch {
            try {
                val command = PostCallCommand.busy(userId = fromId, statusData = statusData)
                coreTaborClient.asyncRequest(this@CallConnectionController, command)
            } catch (ex: Exception) {
                errorFlow.emit(ex)
            }
        }
    }

    /**
     * cleanup does not stop callNoAnswerSound, so the tone plays to its end after the reset.
     */
    fun disconnectWithBusy() {
        callNoAnswerSound.playWithoutLoop()
        cleanup()
    }

    /**
     * Resets locally without sending a command, then finishes the first CallActivity in the
     * repository's list.
     */
    fun handleFromRemote() {
        if (state == State.IDLE) throw IllegalArgumentException("state must not be idle")

        cleanup()
        activityCountersRepository.createdActivities.firstOrNull {
            it is CallActivity
        }?.finish()
    }

    /**
     * Same as disconnectFromLocal, except that it sends "left" instead of "leave".
     */
    fun disconnectFromRemote() {
        if (state == State.IDLE) throw IllegalArgumentException("state must not be idle")

        launchWithCleanupAndException {
            val command = PostCallCommand.left(
                userId = remoteUserId,
                statusData = remoteStatusData ?: throw CallStatusDataException(),
            )
            coreTaborClient.asyncRequest(this, command)

            if (!command.isSend) throw CallNotSentException()

            command.statusData
            cleanup()
        }
    }

    fun setRemoteCandidate(candidate: String, sdpMid: String, sdpMLineIndex: Int) {
        val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, candidate)

        // Candidates are buffered until the connection reaches a stable signaling state
        when (callPeerConnection?.signalingState()) {
            PeerConnection.SignalingState.STABLE -> {
                callPeerConnection?.addIceCandidate(iceCandidate)
            }
            else -> {
                candidatesToAdd.add(iceCandidate)
            }
        }
    }

    /**
     * Fetches the server's TURN list first; username and credential are set only when present.
     * Each connection gets its own new single-thread executor.
     */
    private suspend fun createCallPeerConnectionAsync(): CallPeerConnection {
        val iceServers = GetCoturnsCommand().also { coreTaborClient.asyncRequest(this, it) }.urls.map {
            PeerConnection.IceServer.builder(it.url).apply {
                it.username?.let { username -> setUsername(username) }
                it.credential?.let { credential -> setPassword(credential) }
            }.createIceServer()
        }
        return CallPeerConnection(context, iceServers, Executors.newSingleThreadExecutor())
            .apply {
                onIceConnectionChange {
                    if (it == PeerConnection.IceConnectionState.CONNECTED) {
                        startCallTime = System.currentTimeMillis()
                    }
                    // Only CONNECTED counts as connected; every other ICE state, COMPLETED
                    // included, sets the flow to false.
                    isPeerConnectedFlow.value = it == PeerConnection.IceConnectionState.CONNECTED
                }
                // Each local candidate is sent in its own coroutine, and a failed send resets the
                // whole call.
                onIceCandidate { candidate ->
                    launchWithCleanupAndException {
                        val command = PostCallCommand.candidate(
                            userId = remoteUserId,
                            statusData = remoteStatusData ?: throw CallStatusDataException(),
                            candidate = candidate.sdp,
                            sdpMid = candidate.sdpMid,
                            sdpMLineIndex = candidate.sdpMLineIndex,
                        )
                        coreTaborClient.asyncRequest(this@CallConnectionController, command)

                        if (!command.isSend) throw CallNotSentException()

                        command.statusData
                    }
                }
            }
    }

    // Any failure is reported to errorFlow and resets the call
    internal fun launchWithCleanupAndException(block: suspend () -> Unit) = launch {
        try {
            block()
        } catch (ex: Exception) {
            errorFlow.emit(ex)
            cleanup()
        }
    }

    /**
     * Closes the connection before dropping the reference, then clears the call data and sets
     * IDLE. After that it releases the audio, stops both services and pauses the looping sounds.
     */
    internal fun cleanup() {
        callPeerConnection?.close()
        callPeerConnection = null
        candidatesToAdd.clear()
        localSdp = ""
        remoteStatusData = null
        remoteUserId = 0
        remoteSdp = ""
        state = State.IDLE
        // Gives the device's audio back: speakerphone off and the normal mode. startIncomingCall
        // turns the speaker on again before it rings.
        isSpeakerEnabled = false
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode = AudioManager.MODE_NORMAL

        context.stopService(Intent(context, IncomeCallService::class.java))
        context.stopService(Intent(context, VoiceConnectionService::class.java))
        incomeCallSound.stop()
        outgoingCallSound.stop()
    }

    /**
     * Each Sound owns one MediaPlayer that is prepared synchronously when it is created, so the
     * three sounds are loaded when the controller is constructed.
     */
    private class SoundPoolCompat(private val context: Context) {
        inner class Sound(resId: Int) {
            private val mediaPlayer = MediaPlayer().apply {
                val uri = Uri.parse("android.resource://${context.packageName}/${resId}")
                setDataSource(context, uri)
                prepare()
            }

            fun playLoop() {
                mediaPlayer.isLooping = true
                mediaPlayer.start()
            }

            fun playWithoutLoop() {
                mediaPlayer.isLooping = false
                mediaPlayer.start()
            }

            /**
             * Pauses instead of stopping, so the player stays prepared and the next start resumes
             * from the paused position.
             */
            fun stop() {
                mediaPlayer.pause()
            }
        }

        /**
         * Each call creates a new Sound with its own MediaPlayer.
         */
        fun load(resId: Int) = Sound(resId)
    }
}
