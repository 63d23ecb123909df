/*
 * Finishes a user activation request. On success it saves registration progress from the user id,
 * phone, request and the command's phoneFormatData, then calls callback.onSuccess. On failure it
 * calls reset(false) before reporting the error, and a cancel is passed on without a reset.
 */
package ru.dalmenix.search2.repositories

import registration2.AuthResultCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UserActivationCommand

class UserActivationCallback2(
        private val repository: RegistrationRepository,
        private val userId: Long,
        private val phone: String,
        private val request: RegistrationRepository.RegistrationInfo,
        private val command: UserActivationCommand,
        private val callback: AuthResultCallback
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        repository.saveRegistrationProgress(userId, phone, request, command.phoneFormatData)
        callback.onSuccess()
    }

    override fun onFailure(error: TaborError) {
        repository.reset(false)
        callback.onError(error)
    }

    override fun onCancel() {
        callback.onCancel()
    }
}
