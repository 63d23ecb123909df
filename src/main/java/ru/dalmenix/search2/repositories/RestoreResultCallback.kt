/*
 * Reacts to the server's reply by launching a coroutine in the view model's viewModelScope.
 * Success emits a search-reload request through ChangeSettingsSuccess; failure emits the error
 * through ChangeSettingsFailure.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.viewModelScope
import app.fenbefen.ChangeSettingsFailure
import app.fenbefen.ChangeSettingsSuccess
import app.fenbefen.ViewModelHolder
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class RestoreResultCallback(
    private val viewModelHolder: ViewModelHolder
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        // The view model is read from the holder when the reply arrives, not when the callback is
        // created.
        val viewModel = viewModelHolder.viewModel
        // A coroutine in viewModelScope is cancelled once the view model is cleared, so a late
        // reply emits nothing.
        viewModel.viewModelScope.launch { ChangeSettingsSuccess(viewModel).emitAskSearchReload() }
    }

    override fun onFailure(error: TaborError) {
        val viewModel = viewModelHolder.viewModel
        viewModel.viewModelScope.launch { ChangeSettingsFailure(viewModel, error).emitError() }
    }
}
