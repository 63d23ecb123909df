/*
 * Holds the service handles and observable state of the complaint screen. SmsComplaintCallback
 * writes loadingState and both events, and the fragment's observers read them.
 */
package billing2

import androidx.lifecycle.ViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import app.links.LiveEvent
import app.links.ServiceDelegate

class BillingSmsComplaintViewModel : ViewModel() {
    val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    
    val loadingState = androidx.lifecycle.MutableLiveData<Boolean>()
    /**
     * Carries no payload; a null value signals completion.
     */
    val completionEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()
}
