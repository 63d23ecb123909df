/*
 * Passes the result of a request for one page of auth activities into the view model. On failure
 * it clears the loading flags and publishes the error. On success it appends the page to the view
 * model's accumulated items, emits only this page through itemsEvent, and updates the flag for
 * more pages.
 */
package ru.dalmenix.search2.repositories

import app.profile.dialog.AuthActivitiesViewModel
import authactivity.ui.AuthActivitiesAdapter
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetAuthActivitiesCommand

class AuthActivitiesCallback(
        private val viewModel: AuthActivitiesViewModel,
        private val command: GetAuthActivitiesCommand,
        private val page: Int
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        viewModel.loading = false
        viewModel.errorEvent.value = error
        viewModel.progressState.value = false
    }

    override fun onSuccess() {
        val items = command.items
        val count = command.count
        val pageCount = command.pageCount
        val loadingState = viewModel.loadingState
        val pageItems: MutableList<Any> = ArrayList()
        // The last-page check comes first, so a one-page result (page 1, pageCount 1) gets no
        // HeaderMarker and turns loadingState off. Page 1 of 3 gets the header and keeps loading
        // on. Pages 2..pageCount-1 add only their items.
        if (page == pageCount) {
            loadingState.value = false
        } else if (page == 1) {
            pageItems.add(AuthActivitiesAdapter.HeaderMarker())
            loadingState.value = true
        }
        pageItems.addAll(items)
        viewModel.items.addAll(pageItems)
        viewModel.itemsEvent.value = pageItems
        viewModel.loading = false
        viewModel.progressState.value = false
    }
}
