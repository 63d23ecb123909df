package app.search2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData

internal class ProfileDataObserver(private val viewModel: SearchResultsViewModel) :
    Observer<ProfileData> {
    override fun onChanged(profileData: ProfileData) {
        // The country comes from the search data, not the profile. A missing name resource gives
        // an empty name.
        val country = Country.fromId(viewModel.mSearchData.countryData.id)
        val resId = CountryData.countryNameResIds[country]
        val countryName =
            resId?.let { viewModel.resources.getString(it) } ?: ""
        viewModel.countryName.value = countryName
        // The city comes from the profile, and a missing city gives an empty string.
        viewModel.cityName.value = profileData.profileInfo?.city ?: ""
    }
}
