/*
 * Keeps the FAQ list state through view re-creation: the repository's loading stream, one-shot
 * title and sections events, and a list of sections kept for reuse.
 */
package app.list

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FaqRepository

class FaqSectionsViewModel : ViewModel() {
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    val faqRepo by ServiceDelegate(FaqRepository::class.java)
    val loading = faqRepo.loading
    val title = LiveEvent<String>()
    val sections = LiveEvent<List<Any>>()

    init {
        authRepo.registrationState
    }

    val cachedSections = ArrayList<Any>()
}
