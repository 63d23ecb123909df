/*
 * Keeps the sympathy settings screen's state across view recreation. The repositories and the
 * request client come from ServiceDelegate. Four LiveEvent fields carry content visibility,
 * errors, loading and switch state to the fragment, which also writes to them.
 */
package sympathy.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.links.LiveEvent
import app.links.ServiceDelegate

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.ServicesRepository

class SympathySettingsViewModel : ViewModel() {
    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    /**
     * Built once at construction from the current user id; the fragment reads only its current
     * value.
     */
    val profileSource: LiveData<ProfileData> = mProfilesRepo.profileLiveData(mAuthRepo.currentUserId)
    val mServicesRepo: ServicesRepository by ServiceDelegate(ServicesRepository::class.java)
    /** Sends the settings request on behalf of mServicesRepo. */
    val client: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    val voidEvents = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()
    val loadingState = LiveEvent<Boolean>()
    val refreshEvent = LiveEvent<Boolean>()

    /**
     * The fragment sets this on its first view.
     */
    var isLoaded = false
}
