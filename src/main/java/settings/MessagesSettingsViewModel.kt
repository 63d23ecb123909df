/*
 * Holds the settings screen state: the current profile, two loading flags, one-shot events the
 * fragment observes, and canSave, which a forever observer recomputes from loadingState and the
 * flags.
 */
package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.links.LiveEvent
import app.links.ServiceDelegate

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.ServicesRepository

class MessagesSettingsViewModel : ViewModel() {

    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo by ServiceDelegate(ProfilesRepository::class.java)

    var manSettingsLoading = false
    var withoutPhotoSettingsLoading = false

    val profileData = mProfilesRepo.profileLiveData(mAuthRepo.currentProfileId())

    val mServicesRepo by ServiceDelegate(ServicesRepository::class.java)

    val loadingState = LiveEvent<Boolean>()

    val refreshEvent = LiveEvent<Void>()
    val reloadEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    val saveEnabled = LiveEvent<Boolean>()
    val closeEvent = LiveEvent<Boolean>()
    val canSave = MutableLiveData<Boolean>()

    val combiner = SettingsChangeObserver(this)

    /**
     * combiner and loadingState are declared above this block, so their initializers have run
     * before it uses them.
     */
    init { loadingState.observeForever(combiner) }

    /**
     * observeForever has no lifecycle owner, so the observer must be removed here by hand.
     */
    override fun onCleared() { loadingState.removeObserver(combiner) }
}
