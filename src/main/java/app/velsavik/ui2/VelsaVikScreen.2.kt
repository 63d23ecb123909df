package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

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
    // Each country state shows exactly one of four screens.
    when (countryState) {
        is VelsaVikViewModel.CountryState.Loading -> {
            velsaVikLoading()
        }
        is VelsaVikViewModel.CountryState.Error -> {
            // An error shows only an empty placeholder, with no message and no retry.
            velsaVikPlaceholder()
        }
        is VelsaVikViewModel.CountryState.Content -> {
            // Content goes to the preview built from countryState.request.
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
            // Empty still shows the editable form from countryState.content. A null selected index
            // falls back to 0.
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
