/*
 * Lets TestsFragment hand an updated TestData to a pager page.
 */
package app.tests

import ru.dalmenix.search2.data.tests.TestData

interface TestResultListener {
    fun onTestUpdated(test: TestData)
}
