package ru.dalmenix.search2.activities

import account.TransitionManager
import android.view.View
import app.search.focus.SearchMainFragment
import app.search2.SearchResultsFragment
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.enums.Gender
import search.SearchByIdState
import search.filters.SearchMainStateUi.SearchAction
import searchbyid.SearchByIdFragment

/**
 * The search jobs of a signed-in user, from the start against the backend stand-in: the search
 * form that the hub opens, and the search by id that the form's toolbar action opens.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private fun searchForm(): Pair<ApplicationActivity, SearchMainFragment> {
        val main = signIn("790055530001", "poisk77")
        // The user waits for the main screen, which shows their name once their profile is in
        until { shows(main, "Марат") }
        ServiceLocator.getService(TransitionManager::class.java).openSearchScreen(main)
        idle()
        return main to main.getTopFragment() as SearchMainFragment
    }

    @Test
    fun searchFormShowsAMatchingUser() {
        val (main, form) = searchForm()
        // The user turns "now online" off, then taps the search button
        val model = form.searchViewModel
        model.dispatch(SearchAction.NowOnlineChanged(false))
        idle()
        val state = model.stateFlow.value.formState
        model.dispatch(SearchAction.SearchProfilesClicked(model.toSearchData(state), state.ageRange))
        val results = next(main)
        // Her row shows her name and what she looks for
        until { shows(results, "Ищу мужчину от 31 до 39 лет") }
        assertTrue(shows(results, "Вероника"))
        // The tabs under the toolbar: her country, their city and the users nearby
        val tabs = results.findViewById<View>(R.id.main_toolbar_bottom_content)
        until { composeTexts(tabs).takeLast(2) == listOf("Moscow", results.getString(R.string.search_results_near_tab)) }
        assertEquals(3, composeTexts(tabs).size)
    }

    @Test
    fun searchInAnotherCountrysCityShowsItsUsers() {
        val (main, form) = searchForm()
        val model = form.searchViewModel
        // He looks in Minsk, Belarus
        model.dispatch(SearchAction.NowOnlineChanged(false))
        model.dispatch(SearchAction.CountrySelected(Country.Belarus))
        until { model.stateFlow.value.formState.selectedCountry == Country.Belarus }
        model.dispatch(SearchAction.CitySuggestionClicked(IdNameData(5, "Minsk")))
        until { model.stateFlow.value.formState.selectedCities.isNotEmpty() }
        val state = model.stateFlow.value.formState
        model.dispatch(SearchAction.SearchProfilesClicked(model.toSearchData(state), state.ageRange))
        val results = next(main)
        // The first tab bears the country and lists her; back there from the city's tab, all of Belarus
        val tabs = results.findViewById<View>(R.id.main_toolbar_bottom_content)
        until { composeTexts(tabs).firstOrNull() == "Беларусь" && shows(results, "Алеся") }
        val pager = ((results as ApplicationActivity).getTopFragment() as SearchResultsFragment).getPager()
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width.toFloat())
        pager.endFakeDrag()
        idle()
        pager.setCurrentItem(0, false)
        until { shows(results, "Яна") }
    }

    @Test
    fun typingAChosenCityEndsTheCitySearch() {
        val (_, form) = searchForm()
        val model = form.searchViewModel
        model.dispatch(SearchAction.CitySuggestionClicked(IdNameData(1, "Moscow")))
        until { model.stateFlow.value.formState.selectedCities.isNotEmpty() }
        // He types Moscow again: its one match is already chosen, and the search ends with it
        model.dispatch(SearchAction.CityQueryChanged("Moscow"))
        until { model.stateFlow.value.let { !it.isCitySearchInProgress && it.rawCitySuggestions.map { c -> c.name } == listOf("Moscow") } }
        assertEquals(listOf("Moscow"), model.stateFlow.value.formState.selectedCities.map { it.name })
    }

    @Test
    fun searchByIdOpensTheUsersProfile() {
        val (main, form) = searchForm()
        form.searchViewModel.dispatch(SearchAction.SearchByIdClicked)
        val host = next(main) as ApplicationActivity
        val byId = host.getTopFragment() as SearchByIdFragment
        byId.viewModel.dispatch(SearchByIdState.SearchAction.TextChanged("id$otherId"))
        byId.viewModel.dispatch(SearchByIdState.SearchAction.SearchClicked)
        until { host.getTopFragment() is ProfileActionsFragment }
        assertEquals(otherId, host.getTopFragment()!!.requireArguments().getLong("PROFILE_ID_ARG"))
        // Her profile, as the screen holds it, looks for a man
        val profile = host.getTopFragment() as ProfileActionsFragment
        until { profile.viewModel.profileData?.profileInfo?.lookForGender == Gender.Male }
    }

    companion object {
        private var otherId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            val me = standIn.addActivatedUser("Марат", "790055530001", "poisk77", 1)
            otherId = standIn.addActivatedUser("Вероника", "790055530002", "poisk78", 2)
            // Both live in Moscow, as their registration put them; she looks for a man of 31 to 39
            for (id in listOf(me, otherId)) {
                standIn.state().user(id).profile.putAll(mapOf("country_id" to 3159L, "city_id" to 1L, "city" to "Moscow"))
            }
            standIn.state().user(otherId).profile["profile_info"] =
                mutableMapOf<String, Any>("look_for" to 2L, "age_from" to 31L, "age_to" to 39L)
            // Two women of Belarus: in Minsk and in Brest
            standIn.state().user(standIn.addActivatedUser("Алеся", "790055530003", "poisk79", 2)).profile
                .putAll(mapOf("country_id" to 248L, "city_id" to 5L, "city" to "Minsk"))
            standIn.state().user(standIn.addActivatedUser("Яна", "790055530004", "poisk80", 2)).profile
                .putAll(mapOf("country_id" to 248L, "city_id" to 6L, "city" to "Brest"))
        }
    }
}
