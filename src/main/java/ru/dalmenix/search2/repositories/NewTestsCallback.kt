package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetNewTestsCommand
import fragment.tests.TestsViewModel

class NewTestsCallback(
    private val owner: TestsRepository,
    private val viewModel: TestsViewModel,
    private val command: GetNewTestsCommand,
    private val page: Int
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        viewModel.isLoading = false
        viewModel.error.postValue(error)
        viewModel.progressVisible.postValue(false)
        owner.loading.setValue(false)
    }

    /**
     * Each page's items are appended to the accumulated list, and testCount reflects that total.
     */
    override fun onSuccess() {
        owner.loading.setValue(false)
        val testItems = command.tests
        command.count
        val tests = viewModel.tests
        val emptyVisible = viewModel.emptyVisible
        // The first page sets emptyVisible to false. Any empty result, on any page, then sets it
        // to true.
        if (page == 1) {
            emptyVisible.postValue(false)
        }
        if (testItems.isEmpty()) {
            emptyVisible.postValue(true)
        }
        tests.addAll(testItems)
        // testsLive receives the accumulated list, which the screen shows in place of its rows.
        viewModel.testsLive.setValue(tests)
        viewModel.testCount.postValue(tests.size)
        viewModel.isLoading = false
        viewModel.progressVisible.postValue(false)
    }
}
