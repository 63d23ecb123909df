/*
 * Acts as the controller's coroutine exception handler. On an uncaught exception it emits
 * ErrorData on errorEventFlow when profileId is set, then calls error() and leaves with
 * CallStatus.Failed.
 */
package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WebRtcExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val controller: WebRtcController
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val profileId = controller.profileId
        if (profileId != null) {
            // The emit runs in a new coroutine on controller.scope, so error() and leave run
            // without waiting for it.
            controller.scope.launch {
                controller.errorEventFlow.emit(WebRtcController.ErrorData(profileId.toLong(), exception))
            }
        }
        controller.error()
        controller.leave(WebRtcController.CallStatus.Failed)
    }
}
