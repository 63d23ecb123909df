package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.tests.TestData

/**
 * Receives one page of the user's own passed tests, or the error of its request.
 */
interface GetPassedTestsCallback {
    fun onError(error: TaborError)
    fun onNext(items: List<TestData>)
}
