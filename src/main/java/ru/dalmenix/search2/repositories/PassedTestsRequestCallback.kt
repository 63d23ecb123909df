package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetPassedTestsCommand

/**
 * Clears the repository's loading flag and hands the page of [command] (page [page]) or the error
 * to [callback].
 */
class PassedTestsRequestCallback(
    private val repository: TestsRepository,
    private val callback: GetPassedTestsCallback,
    private val command: GetPassedTestsCommand,
    private val page: Int
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        repository.loading.postValue(false)
        callback.onNext(command.tests)
    }

    override fun onFailure(error: TaborError) {
        repository.loading.postValue(false)
        callback.onError(error)
    }
}
