/*
 * Exposes the country and city names for the search results. A ProfileDataObserver refreshes them
 * each time the current user's profile LiveData changes.
 */
package app.search2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class SearchResultsViewModel(
    internal val resources: Resources,
    val mSearchData: SearchData
) : ViewModel() {

    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    private val profileData = mProfilesRepo.profileLiveData(mAuthRepo.currentUserId)
    private val profileObserver = ProfileDataObserver(this)

    val countryName = MutableLiveData<String>()

    val cityName = MutableLiveData<String>()

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        profileData.observeForever(profileObserver)
    }

    override fun onCleared() {
        super.onCleared()
        profileData.removeObserver(profileObserver)
    }
}
