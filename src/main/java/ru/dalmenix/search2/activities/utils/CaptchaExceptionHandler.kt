/*
 * Routes uncaught coroutine exceptions into the view model's exception shared flow.
 */
package ru.dalmenix.search2.activities.utils

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CaptchaExceptionHandler(private val model: CaptchaViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // emit may suspend, so a new coroutine on the view model scope performs it from this
        // non-suspending callback.
        model.viewModelScope.launch {
            model.exceptionSharedFlow.emit(exception)
        }
    }
}
