/*
 * Handles the server reply to deleting an auth activity. On success it finds the matching
 * AuthActivityData by state.id, marks it inactive and posts its index and item through
 * pagingEvent. On failure it posts the error. Both paths post false to progressState.
 */
package ru.dalmenix.search2.repositories

import app.profile.dialog.AuthActivityRef
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.DeleteAuthActivityCommand
import ru.dalmenix.structures.AuthActivityData

class DeleteAuthActivityCallback(
    private val state: AuthActivityRef,
    private val command: DeleteAuthActivityCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        command.status
        state.viewModel.run {
            val index = items.indexOfFirst { it is AuthActivityData && it.id == state.id }
            // indexOfFirst gives -1 when nothing matches, for example after the list was reloaded;
            // then no paging event is posted, but progress still ends.
            if (index > -1) {
                val item = items[index] as AuthActivityData
                item.active = false
                pagingEvent.postValue(Pair(index, item))
            }
        }
        state.viewModel.progressState.postValue(false)
    }

    override fun onFailure(error: TaborError) {
        state.viewModel.run {
            errorEvent.postValue(error)
            progressState.postValue(false)
        }
    }
}
