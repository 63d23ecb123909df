/*
 * Finishes an FAQ load. Either outcome posts false to the repository's loading flag. Failure puts
 * the first error text into the view model's title state, which is null when there is no error.
 * Success stores the command's FAQ data and publishes it to faqState.
 */
package ru.dalmenix.search2.repositories

import app.ui.dialogs.FaqViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFaqCommand

class FaqLoadCallback(
    private val repository: FaqRepository,
    private val viewModel: FaqViewModel,
    private val command: GetFaqCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError?) {
        repository.loading.postValue(false)
        viewModel.titleState.value = error?.firstErrorText
    }

    override fun onSuccess() {
        repository.loading.postValue(false)
        val faqData = command.faq
        viewModel.apply {
            this.faqData = faqData
            faqState.value = faqData
        }
    }
}
