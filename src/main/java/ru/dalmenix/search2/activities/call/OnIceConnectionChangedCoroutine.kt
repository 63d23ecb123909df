/*
 * After an ICE connection change, waits one second and, if the UI still shows Connected, drops it
 * back to Connecting. It then arms a 10-second connection timeout and loops the connecting tone.
 */
package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mint.dating.R

internal class OnIceConnectionChangedCoroutine(private val controller: WebRtcController) {
    suspend operator fun invoke() {
        val state = controller.state

        // The state is read only after the 1000 ms wait, so if it has left Connected by then,
        // nothing happens.
        delay(1000L)

        if (state.value == WebRtcController.CallUiState.Connected) {
            // Переход к соединению
            state.value = WebRtcController.CallUiState.Connecting
            controller.timeoutJob = controller.scope.launch {
                IceConnectionDelayCoroutine(controller).invoke()
            }
            controller.alertPlayer.playSound(
                    resId = R.raw.voip_connecting,
                    looping = true,
                    useSpeaker = false)
        }
    }

    /**
     * Sleeps 10000 ms, then asks the controller to check for a connection timeout.
     */
    private class IceConnectionDelayCoroutine(private val controller: WebRtcController) {
        suspend operator fun invoke() {
            delay(10000L)
            controller.checkConnectionTimeout()
        }
    }
}
