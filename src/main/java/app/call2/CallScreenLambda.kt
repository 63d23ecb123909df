/*
 * Holds two shared lambdas. The first asks the call activity to check permissions before
 * answering. The second builds search filters from the user's own profile and opens the search
 * results fragment through the fragment's transition manager.
 */
package app.call2

import android.os.Bundle
import app.quack.QuackStartFragment
import app.search2.SearchResultsFragment
import ru.dalmenix.search2.activities.call.WebRTCCallActivity
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.enums.Gender

val CallScreenLambda = object {
    val permissionsAction: (WebRTCCallActivity) -> Unit = { activity ->
        activity.ensurePermissionsForAnswer()
    }

    val onQuackStartOkButtonClicked: (QuackStartFragment) -> Unit = { quackFragment ->
        val transitionManager = quackFragment.transitionManager
        val activityManager = quackFragment.requireActivity()
        val profileData = transitionManager.profileRepository.profile
        val searchData = SearchData().apply {
            // Ages of 60 and up take a fixed lower bound. All other ages get a ten-year window on
            // each side, clamped to the AgeGroup range, and both the male branch and the else
            // branch compute it the same way. For example, age 30 gives 20..40 and age 65 gives
            // 45..max.
            when {
                profileData.profileInfo.age >= 60 -> {
                    startAge = 45
                    stopAge = AgeGroup.getMax()
                }
                profileData.profileInfo.gender == Gender.Male -> {
                    startAge = maxOf(AgeGroup.getMin(), profileData.profileInfo.age - 10)
                    stopAge = minOf(AgeGroup.getMax(), profileData.profileInfo.age + 10)
                }
                else -> {
                    startAge = maxOf(AgeGroup.getMin(), profileData.profileInfo.age - 10)
                    stopAge = minOf(AgeGroup.getMax(), profileData.profileInfo.age + 10)
                }
            }
            // The country is resolved through the CountryMap singleton from the profile's country
            // value.
            countryData = CountryMap.instance().idNameByCountry(profileData.profileInfo.country)
            // Searches for the opposite gender of the current user, limited to users now online.
            gender = profileData.profileInfo.gender.opposite()
            nowOnline = true
            // Requires results with a photo only when the searching user is female.
            withPhoto = profileData.profileInfo.gender == Gender.Female
        }
        val args = Bundle()
        args.putSerializable("SEARCH_DATA_EXTRA", searchData)
        args.putInt("TAB_EXTRA", 2)
        val fragment = SearchResultsFragment().apply { arguments = args }
        transitionManager.openFragment(activityManager, fragment)
    }
}
