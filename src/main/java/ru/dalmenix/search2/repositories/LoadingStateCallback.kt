/*
 * Applies a server callback to an invisible settings view model held by a value holder. Both
 * outcomes clear the loading flag, and failure also publishes the error.
 */
package ru.dalmenix.search2.repositories

import app.handlers2.InvisibleSettingsViewModel
import app.http.ValueHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class LoadingStateCallback(val owner: ValueHolder) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // The holder's value must be that view model type, or the cast throws.
        val viewModel = owner.value as InvisibleSettingsViewModel
        viewModel.errorLiveData.value = error
        viewModel.loadingLiveData.value = false
    }

    override fun onSuccess() {
        (owner.value as InvisibleSettingsViewModel).loadingLiveData.value = false
    }
}
