/*
 * Continues sign-up after a RegistrationCommand. Cancel and failure go straight to the
 * AuthResultCallback. Success saves a local profile built from the registration form and then
 * sends a TokenCommand with the command's login and the form's password. The reply to that request
 * goes to a ReopenSupport that holds the same callback.
 */
package ru.dalmenix.search2.repositories

import auth.Authenticator
import org.joda.time.LocalDate
import org.joda.time.Years
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.RegistrationCommand
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.data.ProfileData

private class RegistrationCallback(
    private val viewModel: RegistrationRepository,
    command: RegistrationCommand,
    registrationInfo: RegistrationRepository.RegistrationInfo, callback: Authenticator.AuthResultCallback
) : CoreTaborClient.BaseCallback() {

    private val command = command
    private val profileDraft = registrationInfo
    private val callback = callback

    override fun onCancel() {
        callback.onCancel()
    }

    override fun onFailure(error: TaborError) {
        callback.onFailure(error)
    }

    override fun onSuccess() {
        val profileDraft = profileDraft
        val command = command
        val viewModel = viewModel
        // A failed profile save is only printed, so the token request still runs.
        try {
            viewModel.profileDao.saveProfile(ProfileData(command.userId).apply {
                profileInfo = ProfileData.ProfileInfo().apply {
                    name = profileDraft.name
                    gender = profileDraft.gender
                    cityId = profileDraft.cityId
                    country = profileDraft.country
                    birthdate = profileDraft.birthDate
                    // Only full years count, so someone one day short of their 24th birthday gets
                    // 23.
                    this.age = Years.yearsBetween(birthdate, LocalDate.now()).years
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val command2 = TokenCommand(command.login, profileDraft.password)
        viewModel.client.request(viewModel, command2, ReopenSupport(viewModel, command2, command.login, profileDraft, callback))
    }
}
