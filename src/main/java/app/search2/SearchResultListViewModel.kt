/*
 * Supplies a paged list of search results for one tab, along with the signed-in user's VIP and
 * avatar flags. On creation it starts the first load and a collection of the user's profile that
 * runs for the life of the view model. Each call to prepareItemsFlow reads the stored profile,
 * records its country and city, and publishes a new Pager flow into pageController. Consumers
 * collect itemsFlow, which follows whichever flow pageController holds last.
 */
package app.search2

import android.app.Application
import ru.dalmenix.search2.activities.search.search_result.SearchResultType
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.links.ServiceDelegate
import app.ui.flags.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class SearchResultListViewModel(
    application: Application,
    searchData: SearchData,
    searchType: SearchResultType
) : BaseViewModel(application) {

    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    internal var country: Country = Country.Unknown
    internal var cityId: Long = 0
    internal var searchType: SearchResultType = searchType
    internal val searchData: SearchData = searchData

    var vip: Boolean = false
    var hasAvatar: Boolean = false
    /**
     * Starts as a flow of one empty page, so itemsFlow emits something before the first load
     * finishes.
     */
    internal val pageController: MutableStateFlow<Flow<PagingData<Any>>> =
        MutableStateFlow(flowOf(PagingData.empty()))

    /**
     * flatMapLatest stops collecting the old pager flow as soon as a new one is set, so a
     * collector never receives pages from a previous search type.
     */
    val itemsFlow: Flow<PagingData<Any>> = pageController.flatMapLatest { it }

    private var pagerJob: Job? = null

    init {
        prepareItemsFlow()
        viewModelScope.launch {
            mProfilesRepo.observeProfile(mAuthRepo.currentUserId).collectLatest {
                // These flags follow every profile update for as long as viewModelScope is active.
                vip = it.profileInfo.vip
                hasAvatar = it.profileInfo.avatar.isAvatar()
            }
        }
    }

    // Reloads the user's location and restarts paging for the current search type.
    fun prepareItemsFlow() {
        // Cancelling the previous load means only the latest call publishes a pager. Because
        // cachedIn below is tied to this job's scope, cancelling the job also stops the old cache.
        pagerJob?.cancel()
        pagerJob = viewModelScope.launch {
            // The paging source factory reads country, cityId and searchType each time it creates
            // a source, so a refresh also picks up later changes to those fields. Pages hold 20
            // items with no placeholders.
            val profile = mProfilesRepo.readProfileFromDatabase(mAuthRepo.currentUserId)
            country = profile.profileInfo.country
            cityId = profile.profileInfo.cityId
            // Country and city are assigned before the pager is built, so a reload after a
            // searchType change uses fresh location values. The list holds Any, so ad rows can
            // sit between the profiles.
            pageController.value = Pager(
                config = PagingConfig(20, enablePlaceholders = false),
                pagingSourceFactory = { SearchPagingSource(country, cityId, searchData, searchType) }
            ).flow.map { page -> page.map { profile -> profile as Any } }.cachedIn(this)
        }
    }
}
