/*
 * Shows the active city and age configuration above a balance block. It builds a city-name list,
 * an age summary and a city title from CityInfo, then hands them with the callbacks to the two
 * child composables. User actions reach dispatch through handler objects that are remembered per
 * dispatch.
 */
package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.profile.day.DayConfigurationComponents
import app.profile.day.VelsaVikBalance
import app.profile.day.AgeGroupList
import app.ui.compose.VerticalSpacer
import mint.dating.R
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

/**
 * Блок с выбранными городами и возрастом и блок баланса под ним.
 */
@Composable
internal fun AgeCitySection(
    state: VelsaVikViewModel.CityInfo,
    scrollState: ScrollState,
    ageNamesList: List<String>,
    selectedAge: Int,
    isEnabled: Boolean,
    onRefillBalance: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    val selectedCities = state.cities
    val cityNames = selectedCities.map { it.name }
    val ageSummary = AgeGroupList.ageRangeSummary(state.ageFrom, state.ageTo, ageNamesList)
    // With more than one city the plural title is used; zero or one city gets the singular one.
    val citiesTitle = stringResource(
        if (selectedCities.size > 1) {
            R.string.profile_day_information_cities
        } else {
            R.string.profile_day_information_city
        }
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // weight(1f, true) lets this section fill the height the Column has left, so the balance
        // block keeps its natural height below it. remember(dispatch) keeps the same handler
        // object across recompositions until dispatch changes.
        DayConfigurationComponents.dayConfigurationSection(
            scrollState,
            state.isActive,
            state.current,
            state.total,
            ageSummary,
            citiesTitle,
            cityNames,
            Modifier.weight(1f, true),
            remember(dispatch) { VelsaVikActionLambda(0, dispatch) }
        )
        VerticalSpacer(4)
        // A null price is passed as 0. The balance block's handler is remembered per dispatch in
        // the same way.
        VelsaVikBalance(
            state.isActive,
            state.price ?: 0,
            selectedAge,
            isEnabled,
            onRefillBalance,
            remember(dispatch) { LogsShareLambda(0, dispatch) }
        )
    }
}
