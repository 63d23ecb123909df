/*
 * Holds the state of the heart offer screen for one profile id and sends the answer to the offer.
 * The fragment starts a profile fetch, and its callbacks post the profile, errors and loading
 * flags into these events. A status request follows, and its reply stores requestId; only after
 * that can acceptOrReject send CONFIRMED or REJECTED. While it stays registered, the observer
 * keeps partnerName in step with each posted profile, and onCleared unregisters it.
 */
package app.ui.profile3

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.AcceptOrRejectHeartOfferCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.AcceptHeartOfferCallback
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class HeartOfferViewModel(val offerId: Long): ViewModel() {

    val heartsRepo by ServiceDelegate(OfferHeartRepository::class.java)
    val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * The fragment sets this on its first view, so the profile is fetched once per view model and
     * later views reuse the posted result.
     */
    var loaded = false

    val myProfileLiveData = profilesRepo.profileLiveData(authRepo.currentProfileId())
    val loadingLiveData = LiveEvent<Boolean>()
    val errorLiveData: LiveEvent<TaborError> = LiveEvent()
    val actionLiveData = LiveEvent<Boolean>()
    val profileLiveData = LiveEvent<ProfileData>()

    var partnerName: String = ""

    /**
     * Stays -1 until the offer status reply arrives, so an answer given earlier is dropped without
     * a request.
     */
    var requestId: Long = -1
    val observer = ProfileObserverHolder()

    fun acceptOrReject(accept: Boolean) {
        if (requestId == -1L) return

        val answer = if (accept) AcceptOrRejectHeartOfferCommand.Status.CONFIRMED
            else AcceptOrRejectHeartOfferCommand.Status.REJECTED

        loadingLiveData.postValue(true)
        val repo = heartsRepo
        repo.loadingLiveData.value = true
        val command = AcceptOrRejectHeartOfferCommand(requestId, answer)
        repo.client.request(repo, command, AcceptHeartOfferCallback(repo, answer, offerId, partnerName, this, command))
    }

    override fun onCleared() {
        profileLiveData.removeObserver(observer)
    }

    inner class ProfileObserverHolder : Observer<ProfileData?> {
        override fun onChanged(profile: ProfileData?) {
            // Keeps the partner's name for the toast shown after acceptance.
            if (profile != null) partnerName = profile.profileInfo.name
        }
    }
}
