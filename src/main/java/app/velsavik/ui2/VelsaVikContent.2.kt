package app.velsavik.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.actions.AgeGroupList
import app.ui.compose.AgeGroupButtons
import app.profile.day.dayConfigurationSection
import app.ui.compose.verticalGap
import mint.dating.R
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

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
    // The configuration section takes weight 1f, so it fills the height left over after the gap
    // and the buttons.
    Column(modifier = Modifier.fillMaxSize()) {
        // Read once per composition, because AgeGroupList.ageName needs a Context to resolve the
        // age name.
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
        // A null selectedIndex falls back to 0. The trailing lambda dispatches RefillBalance, and
        // onRefillBalance is also passed in directly.
        AgeGroupButtons(
            state.isEnabled,
            state.selectedIndex ?: 0,
            selectedAgeIndex,
            isEnabled,
            onRefillBalance
        ) { dispatch(VelsaVikViewModel.Action.RefillBalance) }
    }
}
