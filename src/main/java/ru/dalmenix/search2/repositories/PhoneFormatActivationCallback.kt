/*
 * Handles the reply to a UserActivationCommand. On success it writes the command's phone format
 * into the saved RegistrationStageData and then notifies the CodeRequestCallback. Cancel and
 * failure go straight to that callback and leave the saved data untouched.
 */
package ru.dalmenix.search2.repositories

import registration2.CodeRequestCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.data.RegistrationStageData

internal class PhoneFormatActivationCallback(
    val owner: RegistrationRepository,
    val command: UserActivationCommand,
    val callback: CodeRequestCallback
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val phoneFormat = command.phoneFormatData
        // If no stage data is saved yet, a fresh RegistrationStageData is used, so only the phone
        // format is set in the new record.
        val data = owner.sharedData.loadData(RegistrationStageData::class.java)
            ?: RegistrationStageData()
        data.phoneFormat = phoneFormat
        owner.sharedData.saveData(RegistrationStageData::class.java, data)
        // Runs only after saveData, so the caller learns of success once the format is stored.
        callback.onSuccess()
    }

    override fun onCancel() {
        callback.onCancel()
    }

    override fun onFailure(error: TaborError) {
        callback.onError(error)
    }
}
