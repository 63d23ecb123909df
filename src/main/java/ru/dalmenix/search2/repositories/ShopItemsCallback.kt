/*
 * Completes a GetShopItemsCommand request for StoreRepository: failure forwards the error, and
 * success forwards items, count and page to the callback.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetShopItemsCommand

class ShopItemsRequestCallback(
    private val owner: StoreRepository,
    private val callback: StoreRepository.ShopItemsCallback,
    private val command: GetShopItemsCommand,
    private val page: Int
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        callback.onError(error)
        owner.loading.setValue(false)
    }

    override fun onSuccess() {
        // Cleared before the callback here, but after it in onFailure.
        owner.loading.setValue(false)

        val items = command.shopItems
        val count = command.count
        callback.onItems(items, count, page)
    }
}
