/*
 * Passes a GetBoughtShopItemsCommand outcome to a StoreRepository.BoughtItemsCallback: success
 * forwards the command's items and count with the stored pageIndex, failure forwards the error,
 * and both set repository.loading to false.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetBoughtShopItemsCommand

internal class BoughtShopItemsCallback(
    val repository: StoreRepository,
    val callback: StoreRepository.BoughtItemsCallback,
    val command: GetBoughtShopItemsCommand,
    val pageIndex: Int
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.loading.value = false
        callback.onItems(command.items, command.count, pageIndex)
    }

    override fun onFailure(error: TaborError) {
        // Here the listener runs before loading is cleared, the reverse of the order in onSuccess.
        callback.onError(error)
        repository.loading.value = false
    }
}
