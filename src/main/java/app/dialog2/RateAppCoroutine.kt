/*
 * Submits a star rating for RateAppStarsViewModel: it marks the dialog as submitting, calls the
 * repository on the IO dispatcher, then posts the saved star count or a TaborError through the
 * view model's one-shot events.
 */
package app.dialog2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException

fun RateAppStarsViewModel.rateApp(starCount: Int) {
    viewModelScope.launch {
        loadingCounter.intValue = starCount
        isSubmitting.value = true
        try {
            withContext(Dispatchers.IO) {
                rateAppRepository.rateApp(starCount, null)
            }
            ratingSaved.setValue(starCount)
        } catch (e: Exception) {
            // The submitting flag is cleared only on failure; after a successful save it stays
            // true.
            isSubmitting.value = false
            if (e is TaborErrorException) {
                errorEvent.setValue(e.error)
            } else {
                errorEvent.setValue(TaborError.makeErrorWithString(e.message))
            }
        }
    }
}
