package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

/**
 * Picks the body from cityState: a preview while loading, a placeholder on failure, the full form
 * while editing, and the summary with balance once active.
 */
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
    when (cityState) {
        is VelsaVikViewModel.CityState.Loading -> {
            VelsaVikPreviews.ShowPreview()
        }
        is VelsaVikViewModel.CityState.Failed -> {
            velsaVikPlaceholder()
        }
        is VelsaVikViewModel.CityState.Editing -> {
            // The editing form gets its selection from cityState.form; the search results and
            // flags are passed through unchanged.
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
            // The wallet balance is passed as selectedAge; a null balance becomes 0.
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
