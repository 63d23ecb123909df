/*
 * Handles the profile fetch started by YourHeartFragment. An error is stored on the view model and
 * ends its loading, while a loaded profile is stored and then starts a heart-offer-status request.
 */
package app.hearts

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.HeartOfferStatusCallback
import ru.dalmenix.search2.repositories.ProfilesRepository

class HeartOfferCallback(private val viewModel: HeartsViewModel) :
    ProfilesRepository.ProfileRequestCallback {
    override fun onError(e: TaborError) {
        with(viewModel) {
            error.value = e
            isLoading.value = false
        }
    }

    override fun onSuccess(data: ProfileData) {
        with(viewModel) {
            profileData.value = data
            // Requests the heart offer status for the loaded profile
            val repo = heartsRepo
            val statusListener = HeartsCallback(this)
            // The repository's loading flag is raised with postValue, which may be called off the
            // main thread.
            repo.isLoading.postValue(true)
            val command = GetHeartOfferStatusCommand(profileId)
            // The same command object goes both to the request and to the HeartOfferStatusCallback
            // wrapping HeartsCallback.
            repo.client.request(repo, command, HeartOfferStatusCallback(repo, statusListener, command))
        }
    }
}
