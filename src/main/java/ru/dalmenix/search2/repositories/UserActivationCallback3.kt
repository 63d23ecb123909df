/*
 * Handles the reply to a registration code request. Cancel and failure go straight to the
 * callback. Success stores the chosen country in the saved registration stage. It then chains a
 * user activation request, whose result goes to a phone format activation callback that shares the
 * same callback.
 */
package ru.dalmenix.search2.repositories

import registration2.CodeRequestCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.utils.utils.SharedDataService

class UserActivationCallback3(
    private val owner: RegistrationRepository,
    private val country: Country,
    private val callback: CodeRequestCallback
) : CoreTaborClient.BaseCallback() {
    override fun onCancel() {
        callback.onCancel()
    }

    override fun onFailure(error: TaborError) {
        callback.onError(error)
    }

    override fun onSuccess() {
        val sharedData: SharedDataService = owner.sharedData
        // Starts from a fresh stage object when none is saved, so the country is stored either
        // way.
        val data = sharedData.loadData(
            RegistrationStageData::class.java
        ) ?: RegistrationStageData()
        data.country = country
        sharedData.saveData(RegistrationStageData::class.java, data)
        val request = UserActivationCommand()
        owner.client.request(
            owner, request, PhoneFormatActivationCallback(
                owner,
                request,
                callback
            )
        )
    }
}
