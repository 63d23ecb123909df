/*
 * Passes a GetShopCategoriesCommand outcome to a StoreRepository.ShopItemsPairCallback: success
 * forwards categories and postcards, failure forwards the error, and both post false to
 * repository.loading.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetShopCategoriesCommand

class ShopCategoriesCallback(
    val repository: StoreRepository,
    val callback: StoreRepository.ShopItemsPairCallback,
    val command: GetShopCategoriesCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.loading.postValue(false)
        callback.onItems(command.categories, command.postcards)
    }

    override fun onFailure(error: TaborError) {
        // The listener hears the error before loading is posted as false.
        callback.onError(error)
        repository.loading.postValue(false)
    }
}
