/*
 * Holds two screen-level composables. VelsaVikContent picks a whole screen from the city state: a
 * preview while loading, a placeholder on failure, the editable form while editing, and the
 * summary section once active. velsaVikContent lays out a country configuration section above
 * age-group buttons and routes their clicks to dispatch.
 */
package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.actions.AgeGroupList
import app.ui.compose.AgeGroupButtons
import app.profile.day.dayConfigurationSection
import app.ui.compose.verticalGap
import mint.dating.R

@Composable
internal fun VelsaVikContent(
    state: VelsaVikViewModel.ScreenState,
    cityState: VelsaVikViewModel.CityState,
    scrollState: ScrollState,
    ageNamesList: List<String>,
    cityQuery: String,
    citySuggestions: List<String>,
    cityLoading: Boolean,
    cityError: Boolean,
    onCityQueryChange: en.n_2,
    onCityInputFocusChanged: (Boolean) -> Unit,
    onOpenAgeSheet: () -> Unit,
    onRefillBalance: () -> Unit,
    onRulesClick: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    // Loading and Failed ignore every other parameter. Only Editing uses the search query,
    // suggestions and flags, and only Active uses the age names.
    when (cityState) {
        is VelsaVikViewModel.CityState.Loading -> {
            VelsaVikPreviews.ShowPreview()
        }
        is VelsaVikViewModel.CityState.Failed -> {
            velsaVikPlaceholder()
        }
        is VelsaVikViewModel.CityState.Editing -> {
            // The editing screen gets cityState.form as the selected city IDs. The search query,
            // suggestions, loading and error flags and the callbacks pass through unchanged.
            VelsaVikScreen(
                state = state,
                selectedCityIds = cityState.form,
                scrollState = scrollState,
                citySearchQuery = cityQuery,
                filteredCities = citySuggestions,
                isCitySearching = cityLoading,
                citySearchError = cityError,
                onCitySearchChange = onCityQueryChange,
                onCitySearchFocusChange = onCityInputFocusChanged,
                onOpenAgeSheet = onOpenAgeSheet,
                onRefillBalance = onRefillBalance,
                onRulesClick = onRulesClick,
                dispatch = dispatch
            )
        }
        is VelsaVikViewModel.CityState.Active -> {
            // selectedAge is filled from the wallet balance, and a null balance becomes 0.
            AgeCitySection(
                state = cityState.info,
                scrollState = scrollState,
                ageNamesList = ageNamesList,
                selectedAge = state.wallet.balance ?: 0,
                isEnabled = state.isEnabled,
                onRefillBalance = onRefillBalance,
                dispatch = dispatch
            )
        }
    }
}

/**
 * Takes a ContentState rather than a city state. It always renders the same layout, whatever the
 * state holds.
 */
@Composable
fun velsaVikContent(
    state: VelsaVikViewModel.ContentState,
    scrollState: ScrollState,
    ageNamesList: List<String>,
    selectedAgeIndex: Int,
    isEnabled: Boolean,
    onRefillBalance: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    // The Column fills the screen, and weight(1f) on the section gives it the height left after
    // the spacer and buttons.
    Column(modifier = Modifier.fillMaxSize()) {
        // The context is read here because AgeGroupList.ageName takes it to build the one-entry
        // ages list.
        val context = LocalContext.current
        dayConfigurationSection(
            scrollState = scrollState,
            isEnabled = state.isEnabled,
            age = state.age,
            to = state.to,
            countryName = AgeGroupList.countryName(state.countryId, state.countryIdFromISO, ageNamesList),
            countryLabel = stringResource(R.string.profile_day_information_country),
            agesList = listOf(AgeGroupList.ageName(context, state.fromId)),
            modifier = Modifier.weight(1f),
            onSelectCountry = { dispatch(VelsaVikViewModel.Action.SelectCountry) }
        )
        verticalGap(4)
        // A null selectedIndex becomes 0. onRefillBalance is passed through, and the trailing
        // lambda separately dispatches the RefillBalance action.
        AgeGroupButtons(
            state.isEnabled,
            state.selectedIndex ?: 0,
            selectedAgeIndex,
            isEnabled,
            onRefillBalance
        ) { dispatch(VelsaVikViewModel.Action.RefillBalance) }
    }
}
