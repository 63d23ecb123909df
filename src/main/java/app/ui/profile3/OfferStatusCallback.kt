/*
 * Handles the profile fetch started by the fragment. On success it requests the heart offer
 * status, whose reply goes through OfferAcceptCallback, and then posts the profile. On error it
 * posts the error and ends loading.
 */
package app.ui.profile3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.HeartOfferStatusCallback
import ru.dalmenix.search2.repositories.ProfilesRepository.ProfileRequestCallback

class OfferStatusCallback(
    private val viewModel: HeartOfferViewModel
) : ProfileRequestCallback {

    override fun onError(error: TaborError) {
        with(viewModel) {
            errorLiveData.postValue(error)
            loadingLiveData.postValue(false)
        }
    }

    override fun onSuccess(profile: ProfileData) {
        with(viewModel) {
            val repo = heartsRepo
            val callback = OfferAcceptCallback(this)
            // Loading is not ended here; it stays on until OfferAcceptCallback gets the status
            // reply or an error.
            repo.loadingLiveData.value = true
            val command = GetHeartOfferStatusCommand(offerId)
            repo.client.request(repo, command, HeartOfferStatusCallback(repo, callback, command))
            profileLiveData.postValue(profile)
        }
    }
}
