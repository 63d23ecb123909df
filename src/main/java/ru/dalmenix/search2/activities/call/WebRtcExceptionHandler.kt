package ru.dalmenix.search2.activities.call

import X3.L_2
import X3.i

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WebRtcExceptionHandler(
    key: L_2.b_2,
    private val controller: WebRtcController
) : AbstractCoroutineContextElement(key), L_2 {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The error event needs a profile id, but error() and leave(Failed) run with or without
        // one.
        val profileId = controller.profileId
        if (profileId != null) {
            i.d(controller.scope) {
                controller.errorEventFlow.emit(WebRtcController.ErrorData(profileId.toLong(), exception))
            }
        }
        // error() comes before leave, which reports the Failed status.
        controller.error()
        controller.leave(WebRtcController.CallStatus.Failed)
    }
}
