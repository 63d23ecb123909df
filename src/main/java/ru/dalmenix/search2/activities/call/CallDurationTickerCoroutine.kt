package ru.dalmenix.search2.activities.call

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// While the call is connected, updates the shown call duration
// (in seconds) once a second.
suspend fun tickCallDuration(
	scope: CoroutineScope,
	callStateHolder: WebRtcController.CallUiState,
	activity: WebRTCCallActivity,
	durationHolder: MutableState<Long>,
) {
	// Any state but Connected returns at once and leaves the shown duration unchanged.
	if (callStateHolder != WebRtcController.CallUiState.Connected) return
	while (scope.isActive) {
		val now = System.currentTimeMillis()
		// Whole seconds, e.g. 65_400 ms elapsed gives 65.
		durationHolder.value = (now - (activity.getWebRtcController3().callStartTime.value)) / 1000L
		delay(1000L)
	}
}
