/*
 * Publishes a call's failure as a CallError on the controller's errors.
 */
package ru.dalmenix.search2.activities.call

internal suspend fun emitError(controller: WebRtcController, id: Long, ex: Throwable) {
	controller.errors.emit(WebRtcController.CallError(id, ex))
}
