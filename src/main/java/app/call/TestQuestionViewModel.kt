/*
 * Holds one test's state for the results screen: the repository, the test id, the loaded test, and
 * the LiveEvents the fragment observes. loadTest raises both loading flags and sends
 * GetTestCommand, passing itself and the reload flag to GetTestCallback. loaded and items stay
 * with the view model, so a recreated view can reuse them without a new request.
 */
package app.call

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetTestCommand
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.repositories.GetTestCallback
import ru.dalmenix.search2.repositories.TestsRepository

class TestQuestionViewModel(id: Long) : ViewModel() {
    val mTestsRepo: TestsRepository by ServiceDelegate(TestsRepository::class.java)
    val testId: Long
    var test: TestData? = null

    val errors: LiveEvent<TaborError?> = LiveEvent()
    val questions: LiveEvent<List<Any?>?> = LiveEvent()
    val clearEvents: LiveEvent<Void?> = LiveEvent()
    val loadingState: LiveEvent<Boolean?> = LiveEvent()
    var loaded: Boolean = false
    val items: MutableList<Any?> = ArrayList()

    init
    {
        testId = id
    }

     fun loadTest(reload: Boolean) {
        loadingState.value = true
        val repo = mTestsRepo
        repo.loading.value = true
        val command = GetTestCommand(testId)
        // With reload the loaded items replace the shown ones.
        repo.client.request(repo, command, GetTestCallback(repo, this, command, reload))
    }
}
