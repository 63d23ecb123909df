/*
 * Builds the country, city and age form above a balance sheet. It first derives display values
 * from the screen state and config, then passes them with the callbacks. Each callback that needs
 * adapting is wrapped in a router built with kind 0 and remembered per wrapped callback.
 */
package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import app.profile.day.AgeGroupList
import profile.day.configuration.CountrySelectionSection
import profile.day.configuration.BalanceSheet
import app.ui.compose.VerticalSpacer
import app.util.AgeGroupFormatter

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

@Composable
internal fun FormContent(
    state: VelsaVikViewModel.ScreenState,
    config: VelsaVikViewModel.Config,
    scrollState: ScrollState,
    onOpenCountrySheet: () -> Unit,
    onOpenAgeSheet: () -> Unit,
    onRefillBalance: () -> Unit,
    onRulesClick: () -> Unit,
    dispatch: (VelsaVikViewModel.Action) -> Unit
) {
    val context = LocalContext.current
    // firstOrNull yields null when no country has the selected id, and that null is passed on to
    // the section.
    val country = config.countries.firstOrNull { it.id == config.selectedCountryId }
    val countryLabel = AgeGroupList.isEditable(state)
    val ageSummary = AgeGroupList.ageSummary(context, config.ageRange)
    // A null price becomes 0, and a null wallet balance becomes 0 on the next line.
    val balanceValue = config.price ?: 0
    val requiredBalance = state.wallet.balance ?: 0
    val ageGroupsSummary = AgeGroupFormatter.formatAgeGroupRange(config.ageGroups)
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The routers run with kind 0. ActionRouter calls onOpenCountrySheet, ListRouter
        // dispatches InputChanged with the typed text, and VariantRouter dispatches SelectVariant
        // with the chosen item's id.
        CountrySelectionSection(
            scrollState,
            countryLabel,
            country,
            config.countries,
            ageSummary,
            config.cityName,
            ageGroupsSummary,
            Modifier.weight(1f, true),
            remember(onOpenCountrySheet) { VelsaVikActionRouter(0, onOpenCountrySheet) },
            onOpenAgeSheet,
            remember(dispatch) { VelsaVikListRouter(0, dispatch) },
            remember(dispatch) { VelsaVikVariantRouter(0, dispatch) }
        )
        VerticalSpacer(4)
        // The first argument is always false. The rules handler is a ToggleRouter of kind 0, which
        // only calls onRulesClick.
        BalanceSheet.showBalanceSheet(
            false,
            balanceValue,
            requiredBalance,
            state.isEnabled,
            onRefillBalance,
            remember(onRulesClick) { VelsaVikToggleRouter(0, onRulesClick) },
            remember(dispatch) { VelsaVikDispatchLambda(0, dispatch) }
        )
    }
}
