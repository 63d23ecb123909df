package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.data.PhoneFormatData
import changephone.ChangePhoneViewModel

internal class PhoneChangeCallback(
    private val repository: ChangePhoneRepository,
    private val phone: String,
    private val command: PostUserPhonesCommand,
    private val callbackHolder: ChangePhoneViewModel.PhoneCallback,
) : CoreTaborClient.BaseCallback() {

    /**
     * Stores the new phone with the current time and its country before switching to the code
     * screen.
     */
    override fun onSuccess() {
        repository.dao.apply {
            setPhone(repository.clock.getTime(), phone)
            setCountry(command.phoneFormatData.countryCode)
            command.status
        }
        val phoneFormat: PhoneFormatData = command.phoneFormatData
        val changePhoneViewModel = callbackHolder.viewModel
        changePhoneViewModel.phoneFormat = phoneFormat
        changePhoneViewModel.showCodeScreen()
        changePhoneViewModel.loadingEvent.postValue(false)
    }

    override fun onFailure(error: TaborError) {
        val changePhoneViewModel = callbackHolder.viewModel
        when {
            // Error 101 from the code screen drops the stored entry, clears the timer and asks for
            // code methods again; elsewhere it posts a null error.
            error.hasError(101) -> {
                if (callbackHolder.fromCodeScreen) {
                    changePhoneViewModel.repository.apply {
                        dao.delete(clock.getTime(), -1L)
                    }
                    changePhoneViewModel.timerState.value = null
                    changePhoneViewModel.requestCodeMethods()
                } else {
                    changePhoneViewModel.errorEvent.postValue(null)
                }
            }
            else -> {
                changePhoneViewModel.messageResEvent.postValue(error)
            }
        }
        // Loading is cleared on every failure path.
        changePhoneViewModel.loadingEvent.postValue(false)
    }
}
