/*
 * Handles the first rating response, which measures the current user's standing, and then starts
 * the actual list at page 0. If the user's count trails the top entry's score, it stores a place
 * row for the user's gender and age group and a count row, which FenbefenLoadCallback shows when a
 * page has zero total.
 */
package app.elvolix

import app.ui.listeners3.FenbefenRatingAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser
import ru.dalmenix.search2.repositories.FenbefenRepository

class RatingScoreCallback(
        private val viewModel: FenbefenRatingViewModel,
        private val profileInfo: ProfileData.ProfileInfo?
) : FenbefenRepository.RatingListener {

    override fun onLoaded(position: Int, countOfAll: Int, countOfAgeGroup: Int, items: List<FenbefenRatingUser>) {
        if (countOfAll > 0 && items.isNotEmpty()) {
            val countOfFirst = items[0].score
            // Example: a count of 40 and a top score of 55 give fenbefenNeeded 15; a count at or
            // above the top score stores neither row.
            if (countOfAll < countOfFirst) {
                val profile = viewModel.profilesSource.value
                val gender = profile?.profileInfo?.gender
                val age = profile?.profileInfo?.age ?: 0
                // An unknown gender yields null, so no place row is stored, but the count row
                // still is.
                val filterType = when {
                    age >= 30 && gender == Gender.Male -> RatingFilterType.MEN_OLDER_THAN_30
                    age < 30 && gender == Gender.Male -> RatingFilterType.MEN_UNDER_30
                    age >= 30 && gender == Gender.Female -> RatingFilterType.GIRLS_OLDER_THAN_30
                    age < 30 && gender == Gender.Female -> RatingFilterType.GIRLS_UNDER_30
                    else -> null
                }
                if (filterType != null) {
                    viewModel.ageFilter = FenbefenRatingAdapter.PlaceItem(
                            fenbefenNeeded = countOfFirst - countOfAll,
                            place = position,
                            type = filterType,
                            country = profileInfo?.country ?: Country.Unknown
                    )
                }
                viewModel.genderFilter = FenbefenRatingAdapter.FenbefenCountItem(countOfAll)
            }
        }
        // This runs on every success, even with empty items or a zero count.
        viewModel.apply {
            page = 0
            loadPage(0)
        }
    }

    /**
     * Only the indicator is cleared here; no page load follows a failure.
     */
    override fun onFailure(e: TaborError) {
        viewModel.errorEvent.postValue(e)
        viewModel.loadingState.value = false
    }
}
