/*
 * Routes the result of a GetAuthActivityCommand to the AuthActivitiesViewModel in a
 * SelectionHolder. Success posts the command's data to logoutEvent, failure posts the error to
 * errorEvent, and both paths set progressState to false.
 */
package ru.dalmenix.search2.repositories

import app.profile.dialog.AuthActivitiesViewModel
import app.profile.dialog.SelectionHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetAuthActivityCommand

class AuthActivityCallback(
        val holder: SelectionHolder,
        val command: GetAuthActivityCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val data = command.data
        (holder.selection as AuthActivitiesViewModel).apply {
            logoutEvent.value = data
            progressState.value = false
        }
    }

    override fun onFailure(error: TaborError) {
        (holder.selection as AuthActivitiesViewModel).apply {
            errorEvent.value = error
            progressState.value = false
        }
    }
}
