/*
 * Holds the support screen's FAQ state: child sections, section details, answers, a live search
 * and a popular-sections list, all read through repository holders. Each holder is fetched from
 * offset 0 the first time an id succeeds, and later calls only read its flow. A
 * TaborErrorException shows an error dialog instead of failing the call. Search and popular
 * loading run on the view model's scope and write into Compose state lists.
 */
package ru.dalmenix.search2.activities.support.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.support.SupportViewModel
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.search2.repositories.support.data.SectionsSort
import ru.dalmenix.search2.repositories.support.holders.AnswersHolder
import ru.dalmenix.search2.repositories.support.holders.SectionsHolder

class SupportFaq(private val model: SupportViewModel) {

    // Ids that were already fetched once, so later requests only read the cached flow
    private val fetchedCategories = mutableMapOf<Int?, Boolean>()
    /**
     * Same rule as above, for section details and answers, keyed by section id.
     */
    private val fetchedCategoriesDetails = mutableMapOf<Int, Boolean>()
    private val fetchedAnswers = mutableMapOf<Int, Boolean>()

    var currentSection by mutableStateOf<Section?>(null)
        private set

    fun changeSection(section: Section?) {
        currentSection = section
    }

    suspend fun getAnswers(
        sectionId: Int,
        loadingStateProvider: (state: Boolean) -> Unit
    ): AnswersHolder.Result {
        val holder = model.supportRepository.getAnswers(sectionId, limit = 25)
        // Cached path: the loading callback is not called and no request is made.
        if (fetchedAnswers[sectionId] == true) return holder.getFlow().first()
        loadingStateProvider(true)

        try {
            holder.fetch(0)
            // The flag is set only after a successful fetch, so after a TaborErrorException the
            // next call for this id fetches again.
            fetchedAnswers[sectionId] = true
        } catch (e: TaborErrorException) {
            model.showDialogError(e.message)
        }
        // Loading is switched off on the error path too; the flow's current first value is still
        // returned.
        loadingStateProvider(false)
        return holder.getFlow().first()
    }

    var searchText by mutableStateOf("")
        private set

    var isSearching by mutableStateOf(false)

    /**
     * The blank check only matters for short text: "a" fails on length, "  " fails as blank, and "
     * a" passes with length 2.
     */
    val hasDataForSearch: Boolean get() = searchText.isNotBlank() && searchText.length >= 2

    val searchResult = mutableStateListOf<Section>()
    val popularList = mutableStateListOf<Section>()

    private var searchJob: Job? = null

    suspend fun getSectionChildren(
        sectionId: Int?,
        loadingStateProvider: (state: Boolean) -> Unit
    ): Flow<SectionsHolder.Result> {
        val holder = model.supportRepository.getSections(sectionId, limit = 25)

        // A null id is its own cache key, separate from every numeric id.
        if (fetchedCategories[sectionId] == true) return holder.flow
        loadingStateProvider(true)

        try {
            holder.fetch(0)
            fetchedCategories[sectionId] = true
        } catch (e: TaborErrorException) {
            model.showDialogError(e.message)
        }
        loadingStateProvider(false)
        return holder.flow
    }

    /** The section's details; null when it is neither stored nor could be fetched. */
    suspend fun getSectionDetails(sectionId: Int): Section? {
        val holder = model.supportRepository.getSection(sectionId)

        // Unlike the other loaders, this one reports no loading state.
        if (fetchedCategoriesDetails[sectionId] != true) {
            try {
                holder.fetch()
                fetchedCategoriesDetails[sectionId] = true
            } catch (e: TaborErrorException) {
                model.showDialogError(e.message)
            }
        }
        return holder.flow.first()
    }

    fun searchValueChangeHandler(value: String) {
        searchText = value
        isSearching = false
        // Cancelling the previous job stops an older query from overwriting the results of a newer
        // one.
        searchJob?.cancel()
        if (hasDataForSearch.not()) {
            searchResult.clear()
            return
        }
        searchJob = model.viewModelScope.launch {
            val holder = model.supportRepository.getSections(null, false, searchText, limit = 7)

            // The flag is true only while this job's fetch runs, and each keystroke resets it to
            // false first.
            this@SupportFaq.isSearching = true
            try {
                holder.fetch(0)
            } catch (e: TaborErrorException) {
                model.showDialogError(e.message)
            }
            // Results are cleared even after an error, then filled only if the first flow value is
            // non-null.
            searchResult.clear()
            this@SupportFaq.isSearching = false
            holder.flow.first()?.let { searchResult.addAll(it.sections) }
        }
    }

    init {
        model.viewModelScope.launch {
            val holder = model.supportRepository.getSections(
                null,
                false,
                sort = SectionsSort.Popularity,
                limit = 7
            )
            try {
                holder.fetch(0)
            } catch (e: TaborErrorException) {
                model.showDialogError(e.message)
            }

            // Each emission replaces the whole popular list, for as long as the view model's scope
            // is active.
            holder.flow.collect {
                popularList.clear()
                popularList.addAll(it.sections)
            }
        }
    }
}
