/*
 * Relays a profile request's result to GiveGiftViewModel. The loaded profile is posted as the
 * recipient, and an error is posted to blockedErrorEvents.
 */
package app.pririnor

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

internal class FriendsCallback(
    private val viewModel: GiveGiftViewModel
) : ProfilesRepository.ProfileRequestCallback {

    override fun onSuccess(data: ProfileData) {
        viewModel.recipientEvents.postValue(data)
    }

    override fun onError(value: TaborError) {
        viewModel.blockedErrorEvents.postValue(value)
    }
}
