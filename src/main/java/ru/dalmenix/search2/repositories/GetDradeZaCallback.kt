/*
 * Handles the reply to a request for one page of feed items. A failure posts the error to the
 * page's view model and clears the loading flags on both the view model and the repository. A
 * success clears the same flags and sets the view model's items from the command's result.
 */
package ru.dalmenix.search2.repositories

import app.ui.listeners2.DradeZaAdapter
import app.dradeza.PageRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetDradeZaCommand

class GetDradeZaCallback(
    private val repository: FeedsRepository,
    private val state: PageRequest,
    private val command: GetDradeZaCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        with(state.viewModel) {
            errorEvent.postValue(error)
            loading = false
            repository.isLoading.value = false
        }
    }

    override fun onSuccess() {
        repository.isLoading.value = false
        val items = command.dradeZa
        with(state.viewModel) {
            val empty = this.emptyEvent
            val data = this.itemsEvent
            // The first page starts with the period header
            if (state.page == 0) {
                data.value = listOf(DradeZaAdapter.PeriodItem(this.period))
                empty.postValue(true)
            }
            if (items.isEmpty()) {
                empty.postValue(false)
            }

            // Each fetched item is wrapped as an AuthorItem, so an empty result gives an empty
            // list.
            data.value = items.map { DradeZaAdapter.AuthorItem(it) }
            loading = false
        }
    }
}
