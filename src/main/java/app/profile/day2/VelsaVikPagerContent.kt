/*
 * Turns a pager index into one tab page, either CountryPage or CityPage, and gives it the matching
 * part of the view-model state. Price and country choices open dialogs by writing dialogState,
 * which the screen-level VelsaVikDialogs reads. Buy and rules requests go to the caller's
 * callbacks, and all other actions go to onAction. The city page also runs the city search. The
 * query, the loading flag and the results are written into caller-owned MutableState holders, and
 * the page reads them back as plain values on the next recomposition.
 */
package app.profile.day2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import citysearch.CitySearch
import dialogs.VelsaVikDialog
import pages.CityPage
import pages.CountryPage
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

@Composable
fun PagerScope.VelsaVikPage(
    page: Int,
    state: VelsaVikViewModel.State,
    countryScrollState: ScrollState,
    priceOptions: List<VelsaVikViewModel.PriceOption>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onBuyClick: () -> Unit,
    onOpenRules: (VelsaVikViewModel.Tab) -> Unit,
    onAction: (VelsaVikViewModel.Action) -> Unit,
    cityScrollState: ScrollState,
    cityQuery: MutableState<String>,
    citySearch: CitySearch,
    dialogState: MutableState<VelsaVikDialog?>,
    cities: MutableState<List<VelsaVikViewModel.City>>,
    citiesLoading: MutableState<Boolean>,
    cityListExpanded: MutableState<Boolean>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Pages outside the known tabs fall back to the city tab
        val tab = VelsaVikViewModel.Tab.entries.getOrElse(page) { VelsaVikViewModel.Tab.City }
        // The when covers both Tab values, so every index shows exactly one page.
        when (tab) {
            VelsaVikViewModel.Tab.Country -> {
                // These lambdas are passed by position, so their order must match CountryPage's
                // parameter order: price dialog, country dialog, buy, rules, then generic action.
                CountryPage(
                    state,
                    state.countryState,
                    countryScrollState,
                    priceOptions,
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // Setting dialogState opens the dialog; VelsaVikDialogs in
                        // VelsaVikContent reads this state.
                        dialogState.value = VelsaVikDialog.Prices
                    },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // Only the country page can open the country-picker dialog. The city page
                        // has no equivalent.
                        dialogState.value = VelsaVikDialog.Countries
                    },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onBuyClick()
                    },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // The tab is passed along so the caller can open the rules for the page
                        // the user is on.
                        onOpenRules(VelsaVikViewModel.Tab.Country)
                    },
                    { action: VelsaVikViewModel.Action ->
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onAction(action)
                    }
                )
            }

            VelsaVikViewModel.Tab.City -> {
                // Reading .value here ties this page to these states, so when the search writes
                // new results or flips a flag, CityPage recomposes with the new values.
                CityPage(
                    state,
                    state.cityState,
                    cityScrollState,
                    priceOptions,
                    cityQuery.value,
                    cities.value,
                    citiesLoading.value,
                    cityListExpanded.value,
                    { query: String, countryId: Int ->
                        cityQuery.value = query
                        // The query is stored first so the field shows the typed text at once. The
                        // loading flag is raised before the search starts and cleared only in the
                        // result callback, together with storing the list.
                        citiesLoading.value = true
                        citySearch.search(query, countryId) { result ->
                            cities.value = result
                            citiesLoading.value = false
                        }
                    },
                    { expanded: Boolean -> cityListExpanded.value = expanded },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // This opens the same Prices dialog value that the country page uses. What
                        // it shows depends on how VelsaVikDialogs reads the shared state.
                        dialogState.value = VelsaVikDialog.Prices
                    },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onBuyClick()
                    },
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // The tab is passed so the rules match the city tab.
                        onOpenRules(VelsaVikViewModel.Tab.City)
                    },
                    { action: VelsaVikViewModel.Action ->
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // As on the country page, the keyboard is hidden and focus cleared before
                        // any generic action is forwarded.
                        onAction(action)
                    }
                )
            }
        }
    }
}
