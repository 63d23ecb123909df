/*
 * Holds the rating dialog's state: a repository resolved through ServiceDelegate, Compose state
 * that rateApp sets to the chosen star count and submitting flag, and LiveEvents that rateApp
 * fills with the saved rating or an error.
 */
package app.dialog2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.RateThisAppRepository

class RateAppStarsViewModel : ViewModel() {
    val rateAppRepository: RateThisAppRepository by ServiceDelegate(RateThisAppRepository::class.java)

    val loadingCounter = mutableIntStateOf(0)
    val isSubmitting = mutableStateOf(false)
    val ratingSaved = LiveEvent<Int>()
    val errorEvent = LiveEvent<TaborError>()
}
