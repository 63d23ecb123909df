package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.delay
import mint.dating.R

// 45 s no-answer guard for outgoing calls: if the call is still in the
// outgoing state by then, switches it to `NoAnswer` and plays the no-answer tone.
suspend fun outgoingCallTimeout(controller: WebRtcController) {
	delay(45_000)
	// Any other state after 45 s, e.g. answered or ended, leaves the call untouched and plays
	// nothing.
	if (controller.callState.value ==
		WebRtcController.CallUiState.OutgoingCalling
	) {
		controller.setCallState(
			WebRtcController.CallUiState.NoAnswer,
		)
		controller.soundPlayer.play(
			resId = R.raw.call_no_answer,
			loop = false,
			callEvent = false,
		)
		controller.log(
			"reset call status because another device does not answer",
		)
	}
}
