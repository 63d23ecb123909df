/*
 * Holds the author list state across view recreation and sends the rating and page requests
 * through the feeds repository's client. Each request sets the repository's loading flag before it
 * is sent and passes a callback object built from this view model and the command. The fragment
 * observes the events declared here, and refreshWithPeriod decides whether to load or replay the
 * cached items.
 */
package app.dradeza

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.ui.listeners2.DradeZaAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetDradeZaCommand
import ru.dalmenix.search2.commands.GetMyRatingAsFeedAuthorCommand
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.DradeZaRatingCallback
import ru.dalmenix.search2.repositories.GetDradeZaCallback
import ru.dalmenix.search2.utils.utils.SharedDataService

class DradeZaViewModel : ViewModel() {
    /**
     * Last requested page index; the scroll listener pre-increments it before calling loadPage.
     */
    var  page = 0
    var  loading = false
    val feedsRepo by ServiceDelegate(FeedsRepository::class.java)
    val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)
    val preferences by lazy { DradeZaPreferences(sharedDataService) }
    val isLoading = feedsRepo.isLoading
    val errorEvent = LiveEvent<TaborError>()
    val itemsEvent = LiveEvent<List<Any>>()
    val refreshEvent = LiveEvent<Void>()
    val emptyEvent = LiveEvent<Boolean>()
    var items: ArrayList<Any> = ArrayList()
    private var started = false
    var period = GetDradeZaCommand.SearchPeriod.WEEK

    fun loadPage(page: Int) {
        loading = true
        val repo = feedsRepo
        // The period is read when the call is made, so a period change affects only later
        // requests.
        val searchPeriod = period
        val callback = PageRequest(page, this)
        repo.isLoading.value = true
        val command = GetDradeZaCommand(page, searchPeriod)
        repo.client.request(repo, command, GetDradeZaCallback(repo, callback, command))
    }

    fun loadMyRating() {
        // Maps each list period one-to-one onto the rating command's period.
        val searchPeriod = when (period) {
            GetDradeZaCommand.SearchPeriod.WEEK -> GetMyRatingAsFeedAuthorCommand.SearchPeriod.WEEK
            GetDradeZaCommand.SearchPeriod.MONTH -> GetMyRatingAsFeedAuthorCommand.SearchPeriod.MONTH
            GetDradeZaCommand.SearchPeriod.TOTAL -> GetMyRatingAsFeedAuthorCommand.SearchPeriod.TOTAL
        }
        val repo = feedsRepo
        repo.isLoading.value = true
        val command = GetMyRatingAsFeedAuthorCommand(searchPeriod)
        repo.client.request(repo, command, DradeZaRatingCallback(repo, this, command))
    }

    fun refreshWithPeriod(period: GetDradeZaCommand.SearchPeriod?) {
        // A null period keeps the current one.
        if (period != null) {
            this.period = period
        }

        // Only the first call loads data; later calls replay the cached items, and if any of them
        // is an AuthorItem they also post emptyEvent so pagination is attached again.
        if (!started) {
            started = true
            loadMyRating()
        } else {
            itemsEvent.value = items
            if (items.any { it is DradeZaAdapter.AuthorItem }) {
                emptyEvent.postValue(true)
            }
        }
    }
}
