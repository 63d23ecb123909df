/*
 * Handles the reply to a FAQ sections request. Either way it first clears the repository's loading
 * flag; a failure then shows the error text as the view model's title, and a success publishes the
 * sections as list items.
 */
package ru.dalmenix.search2.repositories

import app.list.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFaqSectionsCommand
import ru.dalmenix.search2.data.faq.FaqSectionData
import app.ui.clicks.FaqAdapter

class FaqSectionsCallback(
        private val faqRepository: FaqRepository,
        private val viewModelHolder: ViewModelHolder,
        private val command: GetFaqSectionsCommand
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError?) {
        with(faqRepository) {
            loading.value = false
            // This is null when no error object was given.
            viewModelHolder.viewModel.title.value = error?.firstErrorText
        }
    }

    override fun onSuccess() {
        with(faqRepository) {
            loading.value = false
            val faqSections: List<FaqSectionData> = command.faqSections
            viewModelHolder.viewModel.apply {
                val list = cachedSections
                // Items are appended to cachedSections as it already stands, so each success adds
                // them again. Only the first item gets false; for example, three sections give
                // false, true, true.
                list.addAll(faqSections.mapIndexed { index, faqSectionData ->
                    FaqAdapter.FaqInfoItem(faqSectionData, index != 0)
                })
                // The placeholder and the footer always close the list, after the sections.
                list.add(FaqAdapter.FaqPlaceholderItem())
                list.add(FaqAdapter.FaqFooterItem(false))
                sections.value = list
            }
        }
    }
}
