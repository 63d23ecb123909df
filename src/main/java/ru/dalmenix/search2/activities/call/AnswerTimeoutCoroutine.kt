package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.delay

// Waits 10 s after answering, then runs the controller's answer timeout handling.
suspend fun answerTimeout(controller: WebRtcController) {
	// If this coroutine is cancelled during the delay, the timeout handling never runs.
	delay(10_000L)
	controller.onAnswerTimeout()
}
