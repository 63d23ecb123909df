package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.data.PhoneFormatData
import changephone.ChangePhoneViewModel

internal class PhoneChangeCallback(
    private val repository: PhoneVerificationRepository,
    private val phone: String,
    private val command: PostUserPhonesCommand,
    private val callbackHolder: ChangePhoneViewModel.PhoneCallback,
) : CoreTaborClient.BaseCallback() {

    /**
     * Stores the entered digits and their country before switching to the code screen.
     */
    override fun onSuccess() {
        repository.changePhoneDao.apply {
            saveLastDigits(phone)
            saveCountryCode(command.phoneFormatData.countryCode)
        }
        val phoneFormat: PhoneFormatData = command.phoneFormatData
        val changePhoneViewModel = callbackHolder.viewModel
        changePhoneViewModel._phoneFormat = phoneFormat
        changePhoneViewModel.showCodeScreen()
        changePhoneViewModel.loadingEvent.postValue(false)
    }

    override fun onFailure(error: TaborError) {
        val changePhoneViewModel = callbackHolder.viewModel
        when {
            // Error 101 from the code screen ends the stored wait and asks for code methods
            // again; elsewhere it tells the screen the number is wrong.
            error.hasError(101) -> {
                if (callbackHolder.fromCodeScreen) {
                    repository.apply {
                        changePhoneDao.saveWaitTimeout(0, clock.currentUserId)
                    }
                    changePhoneViewModel.sendMeACode(false)
                } else {
                    changePhoneViewModel.wrongNumberEvent.postValue(null)
                }
            }
            else -> {
                changePhoneViewModel.errorEvent.postValue(error)
            }
        }
        // Loading is cleared on every failure path.
        changePhoneViewModel.loadingEvent.postValue(false)
    }
}
