/*
 * Handles the server's reply to accepting or rejecting a heart offer. Failure sends the error to
 * the view model and stops loading. Success clears the repository's heartPossible flag. Only for
 * CONFIRMED, it also links both profiles in the local database as partners. It then tells the
 * screen the outcome.
 */
package ru.dalmenix.search2.repositories

import app.ui.profile3.HeartOfferViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.AcceptOrRejectHeartOfferCommand
import ru.dalmenix.search2.data.ProfileData

class AcceptHeartOfferCallback(
    private val owner: OfferHeartRepository,
    private val status: AcceptOrRejectHeartOfferCommand.Status,
    private val partnerId: Long,
    private val partnerName: String,
    private val viewModel: HeartOfferViewModel,
    private val command: AcceptOrRejectHeartOfferCommand
) : CoreTaborClient.BaseCallback() {
    /**
     * LiveData's value setter must run on the main thread; heartPossible uses postValue, which may
     * be called from any thread.
     */
    override fun onFailure(error: TaborError) {
        viewModel.errorLiveData.value = error
        viewModel.loadingLiveData.value = false
        owner.heartPossible.postValue(false)
    }

    override fun onSuccess() {
        owner.database.apply {
            owner.heartPossible.postValue(false)

            if (status == AcceptOrRejectHeartOfferCommand.Status.CONFIRMED) {
                val myId = owner.profileRepository.currentProfileId()
                val my: ProfileData = getProfile(myId)
                my.profileInfo.partnerId = partnerId
                my.profileInfo.partnerName = partnerName
                updateProfile(my)

                val their: ProfileData = getProfile(partnerId)
                // Writes the reverse link, so the partner's profile points back at the current
                // profile and its name.
                their.profileInfo.partnerId = my.id
                their.profileInfo.partnerName = my.profileInfo.name
                updateProfile(their)
            }
        }
        command.updated
        // The screen learns whether the offer was accepted.
        viewModel.actionLiveData.value = status == AcceptOrRejectHeartOfferCommand.Status.CONFIRMED
        viewModel.loadingLiveData.value = false
    }
}
