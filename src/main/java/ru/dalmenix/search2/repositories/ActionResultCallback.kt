/*
 * Finishes a feed item request: either outcome goes to the holder's view model, then the
 * repository's isLoading is set to false.
 */
package ru.dalmenix.search2.repositories

import app.feeds.create.ItemHandler
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class ActionResultCallback(
    val holder: ItemHandler,
    val repository: FeedsRepository
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(e: TaborError?) {
        // The error may be null here.
        holder.viewModel.errorEvent.j(e)
        repository.isLoading.setValue(false)
    }

    override fun onSuccess() {
        holder.viewModel.itemEvent.j(holder.item)
        repository.isLoading.setValue(false)
    }
}
