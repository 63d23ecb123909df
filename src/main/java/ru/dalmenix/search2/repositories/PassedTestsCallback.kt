/*
 * Handles the result of one page of a passed tests request. It updates the scope's view model and
 * the shared loading state. On failure it clears the fetching, progress and loading flags and
 * posts the error. On success it appends the page to the collected tests and sets hasMore and the
 * empty state from the page number and the page size.
 */
package ru.dalmenix.search2.repositories

import app.tests2.PassedTestsViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetPassedTestsCommand

class PassedTestsCallback(
    private val state: ShopLoadingState,
    private val scope: PassedTestsViewModel.PassedTestsScope,
    private val command: GetPassedTestsCommand,
    private val pageNumber: Int
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        val viewModel = scope.viewModel
        viewModel.isFetching = false
        viewModel.errorEvent.postValue(error)
        viewModel.progress.postValue(false)
        // Loading is cleared on both paths, so a failed page does not leave the loading flag set.
        state.loading.value = false
    }

    override fun onSuccess() {
        state.loading.value = false
        val tests = command.tests
        val viewModel = scope.viewModel
        val allTests = viewModel.allTests
        val hasMore = viewModel.hasMore
        // Page 1 posts hasMore true, and an empty page of any number then posts false. An empty
        // page 1 posts true, then false, then sets the empty state.
        if (pageNumber == 1) {
            hasMore.postValue(true)
        }
        if (tests.isEmpty()) {
            hasMore.postValue(false)
        }
        if (pageNumber == 1 && tests.isEmpty()) {
            viewModel.emptyState.postValue(true)
        }
        // allTests keeps growing across pages, so testsCount is the total so far. For example, 20
        // earlier tests plus a page of 5 gives 25.
        allTests.addAll(tests)
        viewModel.pageTests.value = tests
        viewModel.testsCount.postValue(allTests.size)
        viewModel.isFetching = false
        viewModel.progress.postValue(false)
    }
}
