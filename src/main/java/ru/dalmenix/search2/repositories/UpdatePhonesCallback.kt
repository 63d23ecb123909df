package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PutUserPhonesCommand
import changephone.ChangePhoneResumer

internal class UpdatePhonesCallback(
    private val repository: PhoneVerificationRepository,
    private val resumer: ChangePhoneResumer,
    private val command: PutUserPhonesCommand
) : CoreTaborClient.BaseCallback() {

    /**
     * Records the current time before resuming. command.updated decides what is passed to
     * resendThenFinish.
     */
    override fun onSuccess() {
        repository.changePhoneDao.saveCodeRequestTime(repository.clock.currentUserId, repository.timeProvider())
        val hasPhone = command.updated
        resumer.resendThenFinish(hasPhone)
    }

    override fun onFailure(error: TaborError) {
        // Error 118 still takes the resend-then-finish path with false. Error 119 and every other
        // error only finish with state.
        when {
            error.hasError(118) -> {
                resumer.resendThenFinish(false)
            }

            error.hasError(119) -> {
                resumer.finishWithState()
            }

            else -> resumer.finishWithState()
        }
    }

}
