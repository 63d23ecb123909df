package ru.dalmenix.search2.activities.call

import app.call2.IceCandidateDispatcher
import app.call2.IceGatheringLogger
import callbacks.OfferProducer
import app.call2.SignalingStateLogger
import handlers.ConnectionStateHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mint.dating.R

// Entry point for an outgoing call. Switches to the outgoing state,
// launches the 45 s no-answer timeout, starts the outgoing-call tone,
// fetches the coturn credentials (once more after 3 s when a retry is
// required), registers the call and creates the WebRTC peer.
suspend fun startCall(
	controller: WebRtcController,
	callId: Long,
) {
	// An active call makes this a no-op, so nothing is acquired, played or started.
	if (controller.callState.value.isInCall()) return
	controller.wakeLock.acquire()
	controller.log("on call")
	controller.callState.value = WebRtcController.CallUiState.OutgoingCalling
	// The timeout runs in the controller scope, so it keeps counting while the requests below
	// suspend.
	controller.noAnswerJob = controller.scope.launch {
		outgoingCallTimeout(controller)
	}
	controller.setInCall(true)
	controller.setSpeakerOn(false)
	controller.soundPlayer.play(
		resId = R.raw.outgoing_call,
		loop = true,
		callEvent = false,
	)
	controller.callIdState.value = callId
	controller.currentCallId = callId
	var coturnsCredentials = controller.repository.getCoturns2()
	// Only one retry: the second result is used even if it still asks for another.
	if (coturnsCredentials.retryRequired) {
		controller.log("coturns requires retry")
		delay(3_000)
		coturnsCredentials = controller.repository.getCoturns2()
	}
	controller.log("received coturns command ${coturnsCredentials.credentials}")
	controller.callHash = controller.repository.startCall(callId)
	controller.log("status data received")
	controller.peerClient.create(
		coturnsCredentials.credentials,
		IceCandidateDispatcher(controller),
		ConnectionStateHandler(controller),
		SignalingStateLogger(controller),
		IceGatheringLogger(controller),
		OfferProducer(controller),
	)
	controller.log("peer created")
}
