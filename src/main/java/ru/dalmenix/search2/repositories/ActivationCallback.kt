/*
 * Relays a client request's outcome to the holder's view model: failure posts the error, then
 * clears the loading state, and success only clears loading. postValue lets this run on any
 * thread.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import sympathy.settings.SympathyViewModelHolder

internal class ActivationCallback internal constructor(private val holder: SympathyViewModelHolder) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        holder.viewModel.errorEvent.postValue(error)
        holder.viewModel.loadingState.postValue(false)
    }

    override fun onSuccess() {
        holder.viewModel.loadingState.postValue(false)
    }
}
