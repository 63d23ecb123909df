/*
 * Turns a coroutine failure into an error event on the given view model. A TaborErrorException
 * passes on its own error, and any other exception is wrapped from its localized message.
 */
package ru.dalmenix.search2.activities.photoviewer

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException

class PhotoCommentListExceptionHandler(
    private val model: PhotoCommentListViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is TaborErrorException) {
            model.errorEvent.call(exception.error)
        } else {
            // An exception with no localized message is dropped without raising any event.
            exception.localizedMessage?.let {
                model.errorEvent.call(TaborError.makeErrorWithString(it))
            }
        }
    }
}
