/*
 * Reports a gift update reply to the shop action callback: success calls success(), and failure
 * passes the error on and sets the repository's loading flag to false.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand

class PutUserGiftUpdateCallback(
    private val callback: StoreRepository.ShopActionCallback,
    private val command: PutUserGiftUpdateCommand,
    private val repository: StoreRepository
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        command.updated
        callback.success()
    }

    override fun onFailure(error: TaborError) {
        callback.onError(error)
        repository.loading.value = false
    }
}
