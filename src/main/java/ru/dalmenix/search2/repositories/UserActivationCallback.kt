/*
 * First step of a two-request activation. When the token command succeeds, the repository is
 * marked in progress and a UserActivationCommand is sent. Its reply goes to
 * UserActivationCallback2, together with the command's id, the token, the listener and the outer
 * callback. A failure resets the repository and reports the error, and a cancel is forwarded.
 */
package ru.dalmenix.search2.repositories

import registration2.AuthResultCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.client.commands.UserActivationCommand

class UserActivationCallback(
    private val repository: RegistrationRepository,
    private val command: TokenCommand,
    private val token: String,
    private val listener: RegistrationRepository.RegistrationInfo,
    private val callback: AuthResultCallback
) : CoreTaborClient.BaseCallback() {
    override fun onCancel() {
        callback.onCancel()
    }

    override fun onFailure(error: TaborError) {
        // reset(false) runs before onError, so the callback already sees the reset repository.
        repository.reset(false)
        callback.onError(error)
    }

    override fun onSuccess() {
        repository.markInProgress()
        val id = command.id
        val activationCommand = UserActivationCommand()
        repository.client.request(repository, activationCommand, UserActivationCallback2(repository, id, token, listener, activationCommand, callback))
    }
}
