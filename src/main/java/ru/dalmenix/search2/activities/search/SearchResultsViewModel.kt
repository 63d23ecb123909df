/*
 * Supplies the country and city names used as tab titles. It observes the current user's profile
 * forever from init and detaches in onCleared. Each profile emission recomputes both names, and
 * they are exposed as read-only LiveData that is written through casts.
 */
package ru.dalmenix.search2.activities.search

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.widgets.CountryDictionary

class SearchResultsViewModel(
    private val mResources: Resources,
    private val mSearchData: SearchData
) : ViewModel() {
    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * The profile for the current user id, looked up once when the model is built.
     */
    private val mOwnerProfile = mProfilesRepo.profileLiveData(mAuthRepo.curId)

    val countryName: LiveData<String> = MutableLiveData<String>()
    val cityName: LiveData<String> = MutableLiveData<String>()

    /**
     * The country comes from the search data, not the profile, but it is still refreshed on each
     * emission. An id unknown to CountryMap becomes Country.Unknown, and a country without a
     * dictionary entry gives an empty string. The city is empty when profileInfo or its city is
     * null.
     */
    private val mOwnerProfileObserver = Observer<ProfileData> {
        val country = CountryMap.instance().countryById(mSearchData.countryData.id) ?: Country.Unknown
        (countryName as MutableLiveData<String>).value =
            CountryDictionary.countryToText[country]?.let { textId -> mResources.getString(textId) } ?: ""
        (cityName as MutableLiveData<String>).value = it.profileInfo?.city ?: ""
    }

    init {
        // observeForever has no lifecycle owner, so the removal in onCleared is what stops updates
        // once the model is cleared.
        mOwnerProfile.observeForever(mOwnerProfileObserver)
    }

    override fun onCleared() {
        super.onCleared()
        mOwnerProfile.removeObserver(mOwnerProfileObserver)
    }
}
