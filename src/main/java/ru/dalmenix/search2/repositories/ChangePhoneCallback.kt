/*
 * Publishes the server's answer to a phone-change request into the view model carried by the
 * location arguments. On failure the error is published and loading is cleared. On success the
 * country code is stored first. A result is then published that combines the location's country,
 * city and auto-detect flag with the command's phone format data.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.activities.settings.phone.location.PhoneLocationArgs
import ru.dalmenix.search2.activities.settings.phone.location.PhoneLocationViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostUserPhonesCommand

class ChangePhoneCallback(
    val repository: PhoneVerificationRepository,
    val command: PostUserPhonesCommand,
    val location: PhoneLocationArgs,
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        location.viewModel.apply {
            errorLiveData.value = error
            loadingLiveData.value = false
        }
    }

    override fun onSuccess() {
        // The country code is saved before the result is published, so observers reacting to the
        // result already find it stored.
        repository.changePhoneDao.saveCountryCode(command.phoneFormatData.countryCode)
        location.viewModel.apply {
            resultLiveData.value =
                PhoneLocationViewModel.PhoneLocationResult(
                    location.countryId,
                    location.cityId,
                    location.isAutoDetected,
                    command.phoneFormatData
                )
            loadingLiveData.value = false
        }
    }
}
