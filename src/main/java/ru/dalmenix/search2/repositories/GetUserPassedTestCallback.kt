/*
 * Reports the outcome of a GetUserPassedTestCommand to the view model held by holder and clears
 * the repository's loading flag in both cases.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserPassedTestCommand
import app.usertest.result.ViewModelHolder

class GetUserPassedTestCallback(
        val repository: TestsRepository,
        val holder: ViewModelHolder,
        val command: GetUserPassedTestCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        holder.viewModel.errorLiveData.postValue(error)
        // A failure posts the error and marks the test as not passed.
        holder.viewModel.passedLiveData.postValue(false)
        repository.loading.setValue(false)
    }

    override fun onSuccess() {
        repository.loading.setValue(false)
        val test = command.test
        // On success the title and result text of the command's test are posted, and
        // passedLiveData is still posted as false.
        holder.viewModel.titleLiveData.postValue(test.title)
        holder.viewModel.subtitleLiveData.postValue(test.result)
        holder.viewModel.passedLiveData.postValue(false)
    }
}
