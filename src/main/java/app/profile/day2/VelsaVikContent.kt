/*
 * Builds the profile-day purchase screen: a top bar, a two-tab row, a horizontal pager that shows
 * one VelsaVikPage per tab, a dialog layer and a snackbar host drawn over everything. It keeps no
 * state of its own. The view-model state, scroll and pager states and the MutableState holders for
 * the city search and the open dialog come from the caller, which owns them, and are passed on to
 * the pages. Most callbacks hide the keyboard and clear focus before they forward, so no text
 * field keeps input once a button, tab or dialog is used.
 */
package app.profile.day2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import appbar.AppTopBar
import citysearch.CitySearch
import dialogs.VelsaVikDialog
import dialogs.VelsaVikDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import snackbar.AppSnackbarHost
import tabrow.AppTabRow
import tabs.TabItem
import app.theme.LocalAppColors
import app.application.ToolBarAction

/**
 * Основная разметка
 */
@Composable
fun VelsaVikContent(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    state: VelsaVikViewModel.State,
    priceOptions: List<VelsaVikViewModel.PriceOption>,
    onAction: (VelsaVikViewModel.Action) -> Unit,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    scope: CoroutineScope,
    pagerState: PagerState,
    countryScrollState: ScrollState,
    onBuyClick: () -> Unit,
    onOpenRules: (VelsaVikViewModel.Tab) -> Unit,
    cityScrollState: ScrollState,
    cityQuery: MutableState<String>,
    citySearch: CitySearch,
    dialogState: MutableState<VelsaVikDialog?>,
    cities: MutableState<List<VelsaVikViewModel.City>>,
    citiesLoading: MutableState<Boolean>,
    cityListExpanded: MutableState<Boolean>,
) {
    // Any touch on the screen hides the keyboard and drops the focus
    val onDown = {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(onDown) {
                // pointerInput is keyed on onDown, so this gesture loop restarts whenever a new
                // onDown instance is supplied.
                awaitEachGesture {
                    // The Initial pass sees the press before any child does, and awaitFirstDown
                    // does not consume it, so buttons and fields underneath still get the tap.
                    awaitFirstDown(pass = PointerEventPass.Initial)
                    onDown()
                }
            }
    ) {
        // Inside the Box, this Column fills the screen and stacks the top bar, the tab row and the
        // pager, which takes the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            val title = stringResource(R.string.service_profile_day_title)
            val onInfoClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onAction(VelsaVikViewModel.Action.ShowInfo)
            }
            // The info icon is the only toolbar action, and it reports ShowInfo to the view model.
            val actions = listOf(ToolBarAction(R.drawable.ic_info, onInfoClick))
            val onBack = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onBackClick()
            }
            AppTopBar(
                title = title,
                onBackClick = onBack,
                actions = actions
            )
            // Tab order must match Tab.entries, because VelsaVikPage looks up the page index
            // there.
            val tabs = listOf(
                TabItem<Any>(stringResource(R.string.service_profile_day_by_cities_tab), null),
                TabItem<Any>(stringResource(R.string.service_profile_day_by_country_tab), null)
            )
            // The highlighted tab comes from state.tab.index, not from the pager. onSelect only
            // animates the pager and sends no action, so the highlight moves only when state.tab
            // changes. For example, tapping index 1 scrolls pagerState to page 1.
            AppTabRow(
                tabs,
                state.tab.index,
                onSelect = { index: Int ->
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    scope.launch { pagerState.animateScrollToPage(index) }
                }
            )
            // weight(1f) gives the pager whatever height is left under the top bar and the tab
            // row. Top alignment keeps short pages pinned to the top.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                VelsaVikPage(
                    page = page,
                    state = state,
                    countryScrollState = countryScrollState,
                    priceOptions = priceOptions,
                    keyboardController = keyboardController,
                    focusManager = focusManager,
                    onBuyClick = onBuyClick,
                    onOpenRules = onOpenRules,
                    onAction = onAction,
                    cityScrollState = cityScrollState,
                    cityQuery = cityQuery,
                    citySearch = citySearch,
                    dialogState = dialogState,
                    cities = cities,
                    citiesLoading = citiesLoading,
                    cityListExpanded = cityListExpanded
                )
            }
        }
        // VelsaVikDialogs comes after the Column in the Box, so it draws above the pager. Its
        // dismiss lambda writes null, which closes the dialog. Dialog actions clear the keyboard
        // and focus before they reach onAction.
        VelsaVikDialogs(
            dialogState.value,
            state,
            priceOptions,
            { dialogState.value = null },
            { action: VelsaVikViewModel.Action ->
                keyboardController?.hide()
                focusManager.clearFocus()
                onAction(action)
            }
        )
        // As the last child of the Box, the snackbar host draws over the dialog layer and sits at
        // the bottom centre.
        AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
