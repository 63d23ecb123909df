/*
 * Completes a phone-change request. On success it restarts the repository's change-phone timer
 * from the current clock time and updates the ChangePhoneViewModel held by the listener. On
 * failure, error 112 becomes a screen-state update carrying the server's first error text, and any
 * other error goes to errorEvent.
 */
package ru.dalmenix.search2.repositories

import changephone.ChangePhoneViewModel
import ru.dalmenix.search2.repositories.RepositoryListener
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PutUserPhonesCommand

class PutUserPhonesCallback(private val repository: PhoneVerificationRepository, private val listener: RepositoryListener, private val command: PutUserPhonesCommand) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        repository.run {
            changePhoneDao.startTimer(clock.currentTime, -1L)
            command.updated
            (listener.delegate as ChangePhoneViewModel).run {
                codeSentEvent.j(null)
                loadingEvent.j(false)
            }
        }
    }

    override fun onFailure(error: TaborError) {
        (listener.delegate as ChangePhoneViewModel).run {
            when {
                // Error 112 is shown on the screen itself instead of through the generic error
                // event.
                error.hasError(112) -> this.updateScreenState(
                    0,
                    error.firstErrorText,
                    3
                )
                else -> errorEvent.j(error)
            }
            // This runs after either branch, so loading ends for both kinds of error.
            loadingEvent.j(false)
        }
    }
}
