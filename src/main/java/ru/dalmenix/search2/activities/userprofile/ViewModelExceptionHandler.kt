/*
 * Handles coroutine failures for the profile view model under the key it is given.
 * TaborErrorException failures are posted to errorEvent unchanged, and any other failure is
 * wrapped from its localized message. postValue lets this run on any thread.
 */
package ru.dalmenix.search2.activities.userprofile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException

class ViewModelExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: UserProfileViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is TaborErrorException -> {
                viewModel.errorEvent.postValue(exception.error)
            }
            else -> {
                // A failure with no localized message is dropped without any event.
                exception.localizedMessage?.let {
                    viewModel.errorEvent.postValue(TaborError.makeErrorWithString(it))
                }
            }
        }
    }
}
