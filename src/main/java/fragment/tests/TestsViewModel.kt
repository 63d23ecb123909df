/*
 * Holds the shared test list, the next page number and the one-shot events the tests fragment
 * observes. The first main() starts loading page 1, and later calls re-post what is already held.
 * Each loadNextPage() requests the current page and advances the counter.
 */
package fragment.tests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetNewTestsCommand
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.repositories.NewTestsCallback
import ru.dalmenix.search2.repositories.TestsRepository

class TestsViewModel : ViewModel() {
    private val testsRepo: TestsRepository by ServiceDelegate(TestsRepository::class.java)
    val error = LiveEvent<TaborError?>()
    val testsLive = LiveEvent<List<TestData>>()
    val testAdded = LiveEvent<Pair<Int, TestData>>()
    val testRemoved = LiveEvent<Pair<Int, TestData>>()
    val removedIndex = LiveEvent<Int>()
    val emptyVisible = LiveEvent<Boolean>()
    val progressVisible = LiveEvent<Boolean>()
    val testCount = MutableLiveData(0)
    val tests = ArrayList<TestData>()
    private var initialized = false
    /**
     * The page number for the next request, starting from 1.
     */
    private var page = 1

    @JvmField
    var isLoading = false
    fun main() {
        // Runs when the view is recreated while this model survives, so the held list and count
        // are re-posted instead of being fetched again.
        if (initialized) {
            testsLive.postValue(tests)
            // Re-assigns the current value so observers receive it again.
            emptyVisible.value = emptyVisible.value
            testCount.postValue(tests.size)
        } else {
            initialized = true
            loadNextPage()
        }
    }

    fun loadNextPage() {
        isLoading = true
        progressVisible.value = true
        val repo = testsRepo
        // Post-increment: the first call requests page 1 and leaves page at 2, so each call moves
        // to the next page.
        val requestedPage = page++
        repo.loadingState.postValue(true)
        val command = GetNewTestsCommand(requestedPage, false)
        // The callback fills this view model's list, empty state and count.
        repo.client.request(repo, command, NewTestsCallback(repo, this, command, requestedPage))
    }
}
