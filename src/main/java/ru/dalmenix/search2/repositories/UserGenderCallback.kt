/*
 * Reports the gender that UserNameToGenderCommand returns to a GenderSelector. On failure it still
 * calls updateGender, with Gender.Unknown, so the selector is updated in that case too.
 */
package ru.dalmenix.search2.repositories

import registration2.GenderSelector
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UserNameToGenderCommand
import ru.dalmenix.structures.enums.Gender

internal class UserGenderCallback(
    val callback: GenderSelector,
    val command: UserNameToGenderCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        callback.updateGender(this.command.gender)
    }

    override fun onFailure(error: TaborError) {
        callback.updateGender(Gender.Unknown)
    }
}
