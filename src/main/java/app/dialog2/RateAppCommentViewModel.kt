/*
 * Sends a rating and its comment to the repository on the IO dispatcher. It reports the result
 * through a one-shot success event, an error event and a Compose sending flag that the dialog
 * reads.
 */
package app.dialog2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.RateThisAppRepository

class RateAppCommentViewModel() : ViewModel() {

    private val rateAppRepository by ServiceDelegate(RateThisAppRepository::class.java)

    val isSending: MutableState<Boolean> = mutableStateOf(false)
    val successEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    fun sendComment(rate: Int, text: String) {
        viewModelScope.launch {
            // The flag is set before the request starts, so the UI disables input at once.
            isSending.value = true
            try {
                withContext(Dispatchers.IO) {
                    rateAppRepository.rateApp(rate, text)
                }
                // isSending is not reset on success, so input stays disabled until the observer
                // closes the dialog.
                successEvent.call()
            } catch (e: Exception) {
                isSending.value = false
                // Exceptions of any other type only re-enable input and produce no event.
                if (e is TaborErrorException) {
                    errorEvent.setValue(e.error)
                }
            }
        }
    }
}
