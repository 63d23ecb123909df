/*
 * Serves the support FAQ screen for its view model. It loads a top-level answer list once when it
 * is created. It loads section children, section details and answers only when they are asked for,
 * and it runs a delayed free-text search. Each per-id "loaded" map is set only after a successful
 * load, so a failed load is tried again on the next call. Errors are shown through the presenter
 * instead of being thrown, and the loading callbacks wrap only the calls that actually load.
 */
package support.chat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.chat.ui.ViewStateCallback
import app.screens.SupportViewModel2
import app.support.holders.AnswersHolder
import app.support.holders.SectionHolder
import app.support.holders.SectionsHolder
import app.support.models.PhotoData2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.dalmenix.search2.TaborErrorException

class SupportFaq(private val presenter: SupportViewModel2) {
    /**
     * Keys may be null, which stands for the root channel, and LinkedHashMap allows a null key.
     */
    private val childrenLoaded = LinkedHashMap<Int?, Boolean>()
    /**
     * Holds one search holder per channel, so later calls reuse its state instead of building a
     * new search.
     */
    private val sectionInfos = LinkedHashMap<Int?, SectionsHolder>()
    private val detailsLoaded = LinkedHashMap<Int, Boolean>()
    private val answersLoaded = LinkedHashMap<Int, Boolean>()
    private var searchJob: Job? = null
    val selectedSection = mutableStateOf<Int?>(null)
    val searchQuery = mutableStateOf("")
    val searchLoading = mutableStateOf(false)
    val searchResults = SnapshotStateList<PhotoData2>()
    val answers = SnapshotStateList<PhotoData2>()

    init {
        presenter.viewModelScope.launch {
            val repository = presenter.supportRepository2
            val holder = repository.createSearch(null, null, 7, 4)
            try {
                holder.strategy.load()
            } catch (e: TaborErrorException) {
                presenter.showError(e.message)
            }
            // This collects for as long as the view model scope lives, and each emission replaces
            // the whole list.
            holder.strategy.state().collectLatest { data ->
                answers.clear()
                answers.addAll(data.sections)
            }
        }
    }

    suspend fun getSectionChildren(channelId: Int?, viewStateCallback: (Boolean) -> Unit): Flow<SectionsHolder.SectionsResult> {
        var holder = sectionInfos[channelId]
        if (holder == null) {
            holder = presenter.supportRepository2.createSearch(channelId, null, 25, 14)
            sectionInfos[channelId] = holder
        }
        // A missing entry and false both count as not loaded.
        if (childrenLoaded[channelId] != true) {
            viewStateCallback(true)
            try {
                holder.strategy.load()
                childrenLoaded[channelId] = true
            } catch (e: TaborErrorException) {
                presenter.showError(e.message)
            }
            viewStateCallback(false)
        }
        return holder.strategy.state()
    }

    suspend fun getSectionDetails(sectionId: Int): PhotoData2? {
        val repository = presenter.supportRepository2
        // A new holder is built on every call. Once the details have loaded, fetch is skipped and
        // the result is only what the holder's flow emits first.
        val holder = SectionHolder(
            repository.client,
            repository.ticketStorage,
            sectionId
        )
        if (detailsLoaded[sectionId] != true) {
            try {
                holder.fetch()
                detailsLoaded[sectionId] = true
            } catch (e: TaborErrorException) {
                presenter.showError(e.message)
            }
        }
        // If fetch failed, this still waits for the flow's first value.
        return holder.flow.first()
    }

    suspend fun getAnswers(sectionId: Int, viewStateCallback: ViewStateCallback): AnswersHolder.Result? {
        val repository = presenter.supportRepository2
        // As with details, the holder is rebuilt each time, and only the load is skipped after a
        // success.
        val holder = AnswersHolder(
            repository.client,
            repository.ticketStorage,
            sectionId
        )
        if (answersLoaded[sectionId] != true) {
            viewStateCallback(true)
            try {
                holder.strategy.load()
                answersLoaded[sectionId] = true
            } catch (e: TaborErrorException) {
                presenter.showError(e.message)
            }
            viewStateCallback(false)
        }
        return holder.strategy.state().first()
    }

    fun onSearchValueChanged(value: String) {
        searchQuery.value = value
        // The previous search is cancelled before any check, so an older query cannot fill the
        // results after the text has changed.
        searchJob?.cancel()
        searchLoading.value = false
        // For example, "a" or "   " clears the results and starts no search.
        if (searchQuery.value.isBlank() || searchQuery.value.length < 2) {
            searchResults.clear()
            return
        }
        // The query is captured here so that, after loading, the code can tell whether newer input
        // has arrived.
        val query = searchQuery.value
        searchJob = presenter.viewModelScope.launch {
            // Wait briefly so fast typing does not start a search per keystroke
            delay(100)
            val repository = presenter.supportRepository2
            val holder = repository.createSearch(null, query, 7, 8)
            // This is set only after the delay, so a search cancelled within 100 ms never shows
            // the loading flag.
            searchLoading.value = true
            try {
                holder.strategy.load()
            } catch (e: TaborErrorException) {
                presenter.showError(e.message)
            }
            // Results of an outdated query are dropped
            if (searchQuery.value == query) {
                searchResults.clear()
                searchLoading.value = false
                // A null first state leaves the results empty.
                holder.strategy.state().first()?.also { data ->
                    searchResults.addAll(data.sections)
                }
            }
        }
    }
}
