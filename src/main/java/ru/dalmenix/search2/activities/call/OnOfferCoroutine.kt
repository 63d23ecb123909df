/*
 * Handles an incoming OFFER, meaning a new or renegotiated incoming call. An offer from a peer
 * other than the current one gets a busy reply. A repeat offer from the current peer during a call
 * is handed to OnRestartCoroutine. Otherwise the call id, status data and SDP are recorded on the
 * controller, and the call is either dismissed as finished or busy, or shown as IncomeCalling. The
 * ringtone and vibration start only if the call service or the video call started, call
 * notifications are enabled for the current user, and the ringer is not silent.
 */
package ru.dalmenix.search2.activities.call

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.links.request
import app.webrtc.AudioFocusListener
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.commands.PostCallCommand
import ru.dalmenix.search.NotificationsSettings

internal class OnOfferCoroutine(
    private val callId: Long,
    private val remoteUserId: String,
    private val sdp: String,
    private val controller: WebRtcController,
) {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke() {
        // Обрабатываем сообщение OFFER (входящий звонок)
        val busyRemoteUserIds = controller.busyRemoteUserIds
        val repository = controller.repository
        val state = controller.state
        val currentStatusData = controller.currentStatusData
        // Example: the current status data is "a" and the offer comes from "b", so busy goes to
        // "b" with the new call id. A null current status data, or one equal to remoteUserId,
        // falls through to the else branch.
        if (currentStatusData != null && currentStatusData != remoteUserId) {
            repository.client.request(repository, PostCallCommand.busy(callId, remoteUserId))
            controller.log("on offer " + "this.status_data(" + controller.currentStatusData + ") != status_data(statusData)")
            controller.log("busy sent")
        } else {
            // Проверяем, не в звонке ли сейчас.
            if (state.value.isInInCall) {

                // Инициируем рестарт
                if (controller.currentStatusData != null) {
                    controller.scope.launch(controller.dispatcher) {
                        OnRestartCoroutine(callId, sdp, remoteUserId, controller).invoke()
                    }
                    return
                }
            }

            // These fields are written before the finished check, so handleState and the later
            // call flow see this call's id and peer.
            controller.callIdState.value = callId
            controller.currentCallId = callId
            controller.currentStatusData = remoteUserId
            controller.remoteSdp = sdp
            // A call the repository reports as finished marks the peer as busy and re-runs
            // handleState on the unchanged state.
            if (repository.isCallFinished(remoteUserId)) {
                busyRemoteUserIds.add(remoteUserId)
                controller.handleState(state.value)
            } else {
                controller.setIncomingCall(true)
                controller.setCallReady(true)

                // IncomeCalling is set even for a peer in the busy set; that case then immediately
                // goes through handleState with Idle.
                state.value = WebRtcController.CallUiState.IncomeCalling

                if (busyRemoteUserIds.contains(remoteUserId)) {
                    controller.handleState(WebRtcController.CallUiState.Idle)
                } else {
                    // Example: startCall returns false but incoming calls are allowed, so the
                    // video call is started and started becomes true. When both conditions hold,
                    // both actions run.
                    var started = false
                    val callService = controller.callService

                    if (callService.startCall()) {
                        started = true
                    }
                    if (callService.settingsRepository.isIncomingAllowed()) {
                        callService.actionHandler.startVideoCall(callService.context, callId, false)
                        started = true
                    }

                    if (started) {
                        val settingsHolder = controller.settingsHolder
                        val alertPlayer = controller.alertPlayer
                        if (controller.notificationsSettings.isEnabled(
                                NotificationsSettings.Type.Calls,
                                controller.userDataRepository.getCurrentUserId()
                            )
                        ) {
                            val currentAudioManager = alertPlayer.audioManager
                            // In silent mode, no audio focus, sound, vibration or setRinging
                            // happens.
                            if (currentAudioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                                currentAudioManager.requestAudioFocus(
                                    AudioFocusListener(),
                                    AudioManager.STREAM_RING,
                                    AudioManager.AUDIOFOCUS_GAIN
                                )
                                // A ring volume of zero skips only the sound; vibration can still
                                // follow.
                                if (currentAudioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                                    controller.alertPlayer.playSound(R.raw.income_call, true, true)
                                }

                                if (arrayOf(
                                        AudioManager.RINGER_MODE_NORMAL,
                                        AudioManager.RINGER_MODE_VIBRATE
                                    ).contains(currentAudioManager.ringerMode)
                                ) {
                                    val context = alertPlayer.context
                                    // Starts at once, then gives three 250 ms pulses separated by
                                    // 250 ms gaps, followed by a 1500 ms pause. Repeat index 0
                                    // loops the whole 2750 ms cycle until it is cancelled.
                                    val pattern = longArrayOf(0L, 250L, 250L, 250L, 250L, 250L, 1500L)
                                    // API 31 and later reach the vibrator through VibratorManager;
                                    // older versions use the Vibrator service directly.
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        (context.getSystemService("vibrator_manager") as VibratorManager)
                                            .defaultVibrator
                                            .vibrate(VibrationEffect.createWaveform(pattern, 0))
                                    } else {
                                        (context.getSystemService("vibrator") as Vibrator).vibrate(pattern, 0)
                                    }
                                }

                                // Skipped when settingsHolder holds no settings.
                                settingsHolder.settings?.setRinging()
                            }
                        }
                    }
                }
            }
        }
    }
}
