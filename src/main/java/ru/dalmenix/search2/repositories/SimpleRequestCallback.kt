/*
 * Request callback that posts state.item to successState, or the error to errorState, of state's
 * view model. In both cases it then clears the owner's isLoading flag, so loading ends whatever
 * the outcome.
 */
package ru.dalmenix.search2.repositories

import velsavik.VelsaVikViewModel2
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class SimpleRequestCallback(
    private val state: VelsaVikViewModel2,
    private val owner: FeedsRepository
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        state.viewModel.successState.postValue(state.item)
        owner.isLoading.value = false

    }

    override fun onFailure(error: TaborError?) {
        state.viewModel.errorState.postValue(error)
        owner.isLoading.value = false
    }
}
