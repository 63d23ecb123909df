/*
 * Turns a finished GetSympathySettingsCommand into the age settings of the referenced view model.
 * On success it combines the command's age range with the user's own age and gender from the view
 * model's profile, stores the result in uiState and then launches the open-settings event in
 * viewModelScope. On failure it launches only the error event, and uiState is left as it was.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.sympathy.GetSympathySettingsCommand
import ru.dalmenix.structures.enums.Gender
import androidx.lifecycle.viewModelScope
import app.fenbefen.GetSettingsFailure
import app.fenbefen.GetSettingsSuccess
import app.fenbefen.ViewModelReference
import app.dramevia.AgeSettings

internal class SympathySettingsCallback(
    private val holder: ViewModelReference,
    private val command: GetSympathySettingsCommand,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val from = command.fromAge
        val to = command.toAge
        holder.viewModel.let { model ->
            val profileInfo = model.state.value.profileData?.profileInfo
            // Without profile data, myAge is 0 and the gender counts as not male. For example, a
            // female profile aged 30 with a 25 to 35 range gives AgeSettings(30, 25, 35, false).
            val ageSettings = AgeSettings(
                myAge = profileInfo?.age ?: 0,
                fromAge = from,
                toAge = to,
                isMyGenderMale = profileInfo?.gender == Gender.Male
            )
            model.uiState.update {
                it.copy(ageSettings = ageSettings)
            }
            // uiState is updated first, so it already holds the new ageSettings when the
            // open-settings event is emitted.
            model.viewModelScope.launch { GetSettingsSuccess(model, ageSettings).emitOpenSettings() }
        }
    }

    override fun onFailure(error: TaborError) {
        holder.viewModel.let { model ->
            model.viewModelScope.launch { GetSettingsFailure(model, error).emitError() }
        }
    }
}
