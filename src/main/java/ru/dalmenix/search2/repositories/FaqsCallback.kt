/*
 * Handles the result of the FAQ request for a view model. On failure it clears loading and posts
 * the error text. On success it builds the list as a header, the entries, a shadow and a footer,
 * and posts it.
 */
package ru.dalmenix.search2.repositories

import app.faq.ViewModelHolder
import app.ui.clicks.FaqAdapter
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFaqsCommand

internal class FaqsCallback(
    private val repository: FaqRepository,
    private val state: ViewModelHolder,
    private val command: GetFaqsCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError?) {
        repository.loading.setValue(false)
        state.viewModel.errorMessage.postValue(error?.firstErrorText)
    }

    override fun onSuccess() {
        repository.loading.setValue(false)
        val faqs = command.faqs
        // This appends to whatever faqItems already holds, then posts that same list.
        state.viewModel.faqItems.apply {
            add(FaqAdapter.FaqHeaderItem(state.viewModel.title))
            // Every entry except the first gets true; for example, three faqs give false, true,
            // true.
            addAll(faqs.mapIndexed { index, data ->
                FaqAdapter.FaqInfoItem(data, index != 0)
            })
            add(FaqAdapter.FaqShadowItem())
            add(FaqAdapter.FaqFooterItem(false))
        }.also(state.viewModel.faqList::postValue)
    }
}
