package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserPassedTestsCommand
import ru.dalmenix.search2.data.tests.TestData

/**
 * Репозиторий тестов: the test screens send their commands through [client] with this repository
 * as the sender, and raise [loading] while a request runs (the callbacks clear it).
 */
class TestsRepository(theTaborClient: CoreTaborClient) {

    val client: CoreTaborClient = theTaborClient

    val loading = MutableLiveData<Boolean>()

    /** The same client, under the names some screens use. */
    val coreTaborClient: CoreTaborClient get() = client
    val taborClient: CoreTaborClient get() = client

    /** The same loading flag, under the names some screens use. */
    val loadingState: MutableLiveData<Boolean> get() = loading
    val loadingLiveData: MutableLiveData<Boolean> get() = loading
    val progressLiveData: MutableLiveData<Boolean> get() = loading
    val isLoading: MutableLiveData<Boolean> get() = loading

    /** Last first page of passed tests per user: tests and their total count. */
    private val userPassedTests = HashMap<Long, Pair<List<TestData>, Int>>()

    /**
     * Loads the first page of [userId]'s passed tests with their count. With [useCache] a page
     * already loaded for the user is given at once unless [force] asks for a fresh one.
     */
    fun fetchUserPassedTests(
        userId: Long,
        force: Boolean,
        useCache: Boolean,
        callback: FetchUserPassedTestsCallback
    ) {
        val cached = userPassedTests[userId]
        if (useCache && !force && cached != null) {
            callback.onSuccess(cached.first, cached.second, 1)
            return
        }
        loading.postValue(true)
        val command = GetUserPassedTestsCommand(userId, 1, true, true)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                loading.postValue(false)
                val tests = ArrayList<TestData>(command.tests)
                userPassedTests[userId] = Pair(tests, command.count)
                callback.onSuccess(tests, command.count, 1)
            }

            override fun onFailure(error: TaborError) {
                loading.postValue(false)
                callback.onFailure(error)
            }
        })
    }

    /** Result of [fetchUserPassedTests]. */
    interface FetchUserPassedTestsCallback {
        fun onSuccess(items: List<TestData>, count: Int, page: Int)
        fun onFailure(error: TaborError)
    }

    /** A page of a user's passed tests, with the user's passed-test count and the page number. */
    interface ShopItemsListener {
        fun onSuccess(items: ArrayList<Any>, passedTestCount: Int, page: Int)
        fun onFailure(error: TaborError)
    }
}
