/*
 * Builds a screen with city search, age group and balance controls. VelsaVikScreen stacks a
 * weighted city section, a small spacer and a balance sheet in a full-size column. It turns user
 * input into view-model actions through remembered handler objects that wrap dispatch.
 * velsaVikScreen picks what to draw from the country state, from a loading view to full content.
 */
package app.velsavik.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.agegroups.AgeGroupList
import app.alignment.Alignments
import app.checks.Requirements
import app.compose2.ComposeLambda0
import app.layout.Arrangements
import app.layout.ColumnLayout
import app.layout.LayoutWeight
import app.layout.SizeModifiers
import profile.day.configuration.BalanceSheet
import profile.day.configuration.CitySelectionSection
import app.ui.ScrollPosition
import app.ui.compose.AgeGroupSpacer
import app.util.AgeGroupFormatter
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import androidx.compose.foundation.ScrollState

@Composable
fun VelsaVikScreen(
    state: VelsaVikViewModel.PriceOption,
    config: VelsaVikViewModel.Config,
    scrollState: ScrollPosition,
    cityQuery: String,
    citySuggestions: List<IdNameData>,
    isLoadingCities: Boolean,
    isCityInputFocused: Boolean,
    onCityQueryChange: (Country, String) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
    onOpenAgeSheet: () -> Unit,
    onRefillBalance: () -> Unit,
    onRulesClick: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    ColumnLayout(
        modifier = SizeModifiers.fullSize,
        verticalArrangement = Arrangements.top,
        horizontalAlignment = Alignments.start
    ) {
        val isAgeGroupEnabled = AgeGroupList.isAgeGroupEnabled(state)
        val weight = 1f
        // Rejects zero, negative and NaN weights, since NaN also fails the comparison; the fixed
        // 1f always passes.
        if (!(weight > 0.0)) {
            Requirements.fail("invalid weight; must be greater than zero")
        }
        // The selected city is the first entry whose id matches, or null when none does. The query
        // lambda is keyed on config too, so a new config yields a lambda with its current country.
        // The three handlers are rebuilt only when dispatch changes. With index 0 they send Cities
        // for a suggestion list, QueryChanged for the load-more string and VariantSelected with
        // the city id. The casts only narrow the static type of these Function1 objects.
        CitySelectionSection.showCitySelection(
            scrollState = scrollState,
            ageGroupEnabled = isAgeGroupEnabled,
            selectedCity = config.cities.find { it.id == config.selectedCityId },
            citySearchResults = config.cities,
            isCityLoading = config.options,
            cityQuery = cityQuery,
            citySuggestions = citySuggestions,
            isLoadingCities = isLoadingCities,
            isCityInputFocused = isCityInputFocused,
            country = config.countryName,
            ageGroupSummary = AgeGroupFormatter.formatAgeGroupRange(config.ageGroup),
            modifier = LayoutWeight(weight, true),
            onCityQueryChange = remember(onCityQueryChange, config) { { query: String -> onCityQueryChange(config.country, query) } },
            onCitySuggestionSelected = remember(dispatch) { VelsaVikListHandler(0, dispatch) } as (List<IdNameData>) -> Unit,
            onCityInputFocusChanged = onCityInputFocusChanged,
            onAgeGroupClick = onOpenAgeSheet,
            onLoadMoreCities = remember(dispatch) { VelsaVikScrollHandler(0, dispatch) } as (String) -> Unit,
            onCitySelected = remember(dispatch) { VelsaVikSelectHandler(0, dispatch) } as (IdNameData) -> Unit
        )
        AgeGroupSpacer(4)

        // A missing balance or price counts as 0. The terms callback ignores its Boolean and just
        // calls onRulesClick, and the checkbox callback is remembered per dispatch.
        BalanceSheet.showBalanceSheet(
            enabled = true,
            availableBalance = config.balance ?: 0,
            requiredAmount = state.selectedPrice.amount ?: 0,
            allowExtendedSelection = state.allowExtendedSelection,
            onDepositClick = onRefillBalance,
            onTermsClick = remember(onRulesClick) {
                { _: Boolean ->
                    onRulesClick()
                }
            },
            termsCheckboxChecked = remember(dispatch) {
                ComposeLambda0(1, dispatch) } as () -> Unit
        )
    }
}

@Composable
fun velsaVikScreen(
    state: VelsaVikViewModel.PriceOption,
    countryState: VelsaVikViewModel.CountryState,
    scrollState: ScrollState,
    ageNamesList: List<String>,
    onOpenCountrySheet: () -> Unit,
    onOpenAgeSheet: () -> Unit,
    onRefillBalance: () -> Unit,
    onRulesClick: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    // Loading and Error draw fixed views that ignore the other parameters. Content passes its
    // request, and Empty passes its own content, with a null selected age index falling back to 0.
    when (countryState) {
        is VelsaVikViewModel.CountryState.Loading -> {
            velsaVikLoading()
        }
        is VelsaVikViewModel.CountryState.Error -> {
            velsaVikPlaceholder()
        }
        is VelsaVikViewModel.CountryState.Content -> {
            ShowPreview(
                state = state,
                content = countryState.request,
                scrollState = scrollState,
                onOpenCountrySheet = onOpenCountrySheet,
                onOpenAgeSheet = onOpenAgeSheet,
                onRefillBalance = onRefillBalance,
                onRulesClick = onRulesClick,
                dispatch = dispatch
            )
        }
        is VelsaVikViewModel.CountryState.Empty -> {
            velsaVikContent(
                state = countryState.content,
                scrollState = scrollState,
                ageNamesList = ageNamesList,
                selectedAgeIndex = state.selected.index ?: 0,
                isEnabled = state.isEnabled,
                onRefillBalance = onRefillBalance,
                dispatch = dispatch
            )
        }
    }
}
