/*
 * Loads the privacy policy once when the view model is created and exposes the repository's
 * policyText as the HTML flow, with a loading flag and a replaying error flow for
 * PrivacyPolicyFragment.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.links.ServiceDelegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import ru.dalmenix.search2.repositories.FaqRepository

class PrivacyPolicyViewModel : ViewModel() {
    val faqRepository by ServiceDelegate(FaqRepository::class.java)
    val loadingState = MutableStateFlow(false)
    val htmlState = faqRepository.policyText
    val errorChannel = MutableSharedFlow<Throwable>(replay = 1)

    init {
        viewModelScope.launch {
            try {
                loadingState.value = true
                faqRepository.loadPrivacyPolicy()
            } catch (error: Throwable) {
                // Replayed to a later collector, so an error emitted while nothing collects is kept.
                errorChannel.emit(error)
            } finally {
                // Runs on success, failure and cancellation, so the loading flag is reset every
                // time.
                loadingState.value = false
            }
        }
    }
}
