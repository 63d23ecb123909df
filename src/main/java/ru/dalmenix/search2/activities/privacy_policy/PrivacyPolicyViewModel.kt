/*
 * Loads the privacy policy for its screen. On creation it asks FaqRepository to fetch the policy
 * once. It passes on the repository's policy flow unchanged and adds a loading flag and an error
 * event stream.
 */
package ru.dalmenix.search2.activities.privacy_policy

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.FaqRepository

@StabilityInferred(parameters = 0)
class PrivacyPolicyViewModel : ViewModel() {

    private val faqRepository: FaqRepository by ServiceDelegate<FaqRepository>(FaqRepository::class.java)

    val isLoadingFlow = MutableStateFlow(false)

    val privacyPolicyHtmlFlow = faqRepository.privacyPolicyFlow

    /**
     * This flow has no replay, so an error emitted while no collector is subscribed is lost.
     */
    val errorEventFlow = MutableSharedFlow<Throwable>()

    init {
        // Fetch the policy once; failures are reported through errorEventFlow
        viewModelScope.launch {
            try {
                isLoadingFlow.value = true
                faqRepository.fetchPrivacyPolicy()
            } catch (e: Throwable) {
                errorEventFlow.emit(e)
            } finally {
                // Runs whether the fetch succeeds, throws or is cancelled, so the progress bar
                // never stays on.
                isLoadingFlow.value = false
            }
        }
    }

}
