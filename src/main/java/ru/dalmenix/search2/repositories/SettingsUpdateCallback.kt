/*
 * Reports a store request's result to a view model. Success clears loading, sets giftSent and
 * posts a finish event. Failure posts a completion event when the error has code 104, and
 * otherwise posts the error itself, then clears loading.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import app.pririnor.ViewModelHolder

internal class SettingsUpdateCallback(val outer: StoreRepository, val holder: ViewModelHolder) :
    CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        outer.loading.value = false
        holder.viewModel.giftSent = true
        holder.viewModel.finishEvents.postValue(null)
    }

    override fun onFailure(error: TaborError) {
        // Only code 104 takes the completion path; any other error goes to errorEvents.
        if (error.hasError(104)) {
            holder.viewModel.completionEvents.postValue(null)
        } else {
            holder.viewModel.errorEvents.postValue(error)
        }
        outer.loading.value = false
    }
}
