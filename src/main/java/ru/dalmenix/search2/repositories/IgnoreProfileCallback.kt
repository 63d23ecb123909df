/*
 * When the request succeeds, clears the stored profile's removed flag in the local database, then
 * signals success and a profile change to the holder's view model; failures are ignored.
 */
package ru.dalmenix.search2.repositories

import app.settings.ProfileHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class IgnoreProfileCallback(
    private val repository: RegistrationRepository,
    private val profileId: Long,
    private val resultHolder: ProfileHolder,
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val profileDao = repository.profileDao
        val data = profileDao.getProfile(profileId)
        data.profileInfo.removedLong = false
        profileDao.updateProfile(data)
        val viewModel = resultHolder.viewModel
        // postValue lets this run off the main thread.
        viewModel.successEvent.postValue(null)
        viewModel.profileChangedEvent.postValue(null)
    }

    override fun onFailure(error: TaborError) {
    }
}
