/*
 * Passes the outcome of a passed-tests request on to a listener and clears the repository's
 * loading flag. On success the flag is cleared first, then the listener gets a new list copied
 * from tests, plus count and the caller's index. On failure the listener is told first.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserPassedTestsCommand

class PassedTestsCallback2(
    val repository: TestsRepository,
    val listener: TestsRepository.ShopItemsListener,
    val command: GetUserPassedTestsCommand,
    val index: Int
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        repository.loading.postValue(false)
        val tests = command.tests
        val count = command.count
        listener.onSuccess(ArrayList<Any>(tests), count, index)
    }

    override fun onFailure(error: TaborError) {
        listener.onFailure(error)
        repository.loading.postValue(false)
    }
}
