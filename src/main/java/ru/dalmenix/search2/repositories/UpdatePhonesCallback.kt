/*
 * Completes a PutUserPhonesCommand in the phone-change flow. On success it records the code
 * request time for the current user, then tells the ChangePhoneResumer to resend using the
 * command's updated flag before finishing.
 */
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

    override fun onSuccess() {
        // The time is stored before resendThenFinish, so the saved request time is already set
        // when the resumer acts.
        repository.changePhoneDao.saveCodeRequestTime(repository.clock.currentUserId, repository.timeProvider())
        val hasPhone = command.updated
        resumer.resendThenFinish(hasPhone)
    }

    override fun onFailure(error: TaborError) {
        when {
            // Only the not-called error resends, with false. The expired error and every other
            // error just call finishWithState, so the expired branch behaves like else.
            error.hasError(TaborError.CALL_ERROR_RECEIVE_CALL_NOT_CALLED_WHEN_CHANGE_PHONE) -> {
                resumer.resendThenFinish(false)
            }

            error.hasError(TaborError.CALL_ERROR_RECEIVE_CALL_EXPIRED_WHEN_CHANGE_PHONE) -> {
                resumer.finishWithState()
            }

            else -> resumer.finishWithState()
        }
    }

}
