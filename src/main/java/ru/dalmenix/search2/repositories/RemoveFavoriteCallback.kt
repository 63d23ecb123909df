/*
 * Reports a remove-from-favorites result to the holder's view model. Failure publishes the error;
 * success sets the empty event to false and posts the removal message string resource.
 */
package ru.dalmenix.search2.repositories

import app.ui.profile.StateHolder
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class RemoveFavoriteCallback(val owner: StateHolder) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        owner.viewModel.errorEvents.value = error
    }

    override fun onSuccess() {
        with(owner.viewModel) {
            emptyEvents.value = false
            pageEvents.value = R.string.author_feeds_removed_from_favorites
        }
    }
}
