/*
 * Keeps the agreement screen's state, with loading shared with the repository and two LiveEvents
 * for the title and the agreement text.
 */
package agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.AgreementRepository

class AgreementViewModel : ViewModel() {
    val agreementRepo: AgreementRepository by ServiceDelegate(AgreementRepository::class.java)

    /**
     * Same object as agreementRepo.booleanState, so repository writes reach loading's observers.
     */
    val loading: MutableLiveData<Boolean> = agreementRepo.booleanState
    val agreementEvent: LiveEvent<String> = LiveEvent<String>()
    val titleEvent: LiveEvent<String> = LiveEvent<String>()
    var pendingAgreement: String? = null
}
