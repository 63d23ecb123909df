/*
 * Hosts a Compose search-filter screen inside a fragment. Every UI callback becomes a SearchAction
 * dispatched to searchViewModel, and that view model's one-shot effects become navigation,
 * city-filter requests or a dialog here. City suggestions flow from dataViewModel into
 * searchViewModel, and city effects flow back into dataViewModel's filter. On API level 29 and
 * below, onResume temporarily changes the window's soft input mode after saving the original, and
 * onPause or onDestroyView restore it along with the host's legacy IME padding.
 */
package app.search.focus

import account.TransitionManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.application.ApplicationFragment
import app.base.SystemBarsActivity
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import app.links.ServiceDelegate
import androidx.core.view.GravityCompat
import app.application.DrawerHost
import searchbyid.SearchByIdFragment
import location.filter.LocationFilterViewModel
import app.search2.SearchResultsFragment
import search.filters.SearchMainStateUi.Effect
import search.filters.SearchMainStateUi.SearchAction

class SearchMainFragment : ApplicationFragment() {

    /**
     * Holds the window mode captured before onResume changes it. Null means there is nothing to
     * restore; restoreSoftInputMode sets it back to null after restoring.
     */
    private var savedSoftInputMode: Int? = null
    /**
     * Resets the host's legacy IME padding; posted after the soft input mode switch settles.
     */
    private val softInputRunnable = Runnable {
        (getActivity() as? SystemBarsActivity)?.resetLegacyImePadding()
    }

    /**
     * Owns the city filter: its cityFlow feeds suggestions into searchViewModel, and handleEffect
     * writes a country and query into it.
     */
    private val dataViewModel: LocationFilterViewModel by viewModels()
    val searchViewModel: ProfileSearchViewModel by viewModels()

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Reading this property has a side effect. When a dialog is open it dispatches DialogDismissed
     * and reports the back press as consumed; otherwise false lets the press go elsewhere.
     */
    override val isBackHandled: Boolean
        get() = if (searchViewModel.stateFlow.value.dialogState != null) {
            searchViewModel.dispatch(SearchAction.DialogDismissed)
            true
        } else {
            false
        }

    /**
     * The menu is the host's navigation drawer; a host without one has no menu to open.
     */
    private fun openAppMenu() {
        (getActivity() as? DrawerHost)?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    @Composable
    fun SearchMainContent() {
        val state by searchViewModel.stateFlow.collectAsStateWithLifecycle()

        // Both effects are keyed on Unit, so they start once when this content enters composition
        // and are not restarted by state changes. They are cancelled when it leaves.
        LaunchedEffect(Unit) {
            dataViewModel.cityFlow.collect { cities ->
                searchViewModel.dispatch(SearchAction.CitySuggestionsChanged(cities))
            }
        }

        LaunchedEffect(Unit) {
            searchViewModel.eventFlow.collect { effect ->
                handleEffect(effect)
            }
        }

        // Arguments are positional, so their order must match SearchMainScreen's parameter list.
        // Every callback only dispatches an action.
        SearchMainScreen(
            state,
            ::openAppMenu,
            { searchViewModel.dispatch(SearchAction.SearchByIdClicked) },
            { searchViewModel.dispatch(SearchAction.ProfileUpClicked) },
            { searchViewModel.dispatch(SearchAction.AgeRangeChanged(it)) },
            { searchViewModel.dispatch(SearchAction.AgeRangeChangeFinished(it)) },
            { searchViewModel.dispatch(SearchAction.CountryClicked) },
            { searchViewModel.dispatch(SearchAction.CityQueryChanged(it)) },
            { searchViewModel.dispatch(SearchAction.CitySuggestionClicked(it)) },
            { searchViewModel.dispatch(SearchAction.CityRemoveClicked(it)) },
            { searchViewModel.dispatch(SearchAction.CityInputFocusChanged(it)) },
            { searchViewModel.dispatch(SearchAction.NowOnlineChanged(it)) },
            { searchViewModel.dispatch(SearchAction.WithPhotoChanged(it)) },
            { searchViewModel.dispatch(SearchAction.AdvancedSearchClicked) },
            { key, id -> searchViewModel.dispatch(SearchAction.AdvancedSingleChoiceSelected(key, id)) },
            { key, id -> searchViewModel.dispatch(SearchAction.AdvancedMultiChoiceToggled(key, id)) },
            { searchViewModel.dispatch(SearchAction.AdvancedVipSectionClicked(it)) },
            { searchViewModel.dispatch(SearchAction.AdvancedMultiChoiceResetClicked(it)) },
            { searchViewModel.dispatch(SearchAction.AdvancedFiltersResetClicked) },
            { searchViewModel.dispatch(SearchAction.AdvancedFiltersSaveClicked) },
            { searchViewModel.dispatch(SearchAction.VipStubClicked) },
            {
                // The delegated state is read when the click happens, so the current form is
                // converted with toSearchData, and its age range is passed alongside it.
                val formState = state.formState
                searchViewModel.dispatch(
                    SearchAction.SearchProfilesClicked(searchViewModel.toSearchData(formState), formState.ageRange)
                )
            },
            { searchViewModel.dispatch(SearchAction.DialogDismissed) },
            { searchViewModel.dispatch(SearchAction.CountryRestrictionShown) },
            { searchViewModel.dispatch(SearchAction.CountryVipClicked) },
            { searchViewModel.dispatch(SearchAction.CountrySelected(it)) }
        )
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.OpenSearchResults -> {
                // The search data travels as a serializable argument under this key.
                val args = Bundle().apply {
                    putSerializable("SEARCH_DATA_EXTRA", effect.searchData)
                }
                val fragment = SearchResultsFragment().apply {
                    arguments = args
                }
                // requireActivity throws if the fragment is detached, whereas OpenVip uses
                // activity?.let and silently skips in that case.
                transitionManager.startFragmentActivity(requireActivity(), fragment)
            }

            Effect.OpenSearchById -> {
                transitionManager.startFragmentActivity(requireActivity(), SearchByIdFragment())
            }

            Effect.OpenProfileUp -> {
                transitionManager.openProfileUp(requireActivity())
            }

            Effect.OpenVip -> {
                activity?.let { transitionManager.openVip(it, false) }
            }

            is Effect.UpdateCityFilter -> {
                // The filter is mutated before requestCityFlow is called. New results come back
                // through cityFlow, which SearchMainContent forwards to searchViewModel.
                val cityFilter = dataViewModel.cityFilter
                cityFilter.country = effect.country
                cityFilter.query = effect.query
                cityFilter.requestCityFlow()
            }

            is Effect.ShowAgeRangeVipDialog -> {
                val ageRange = effect.ageRange
                val dialog = InfoDialogFragment.newInstance(
                    InfoDialogFragment.Type.VIP_SEARCH,
                    ""
                )
                // Done and close both report the same captured age range, so the view model
                // receives the same closing action either way.
                dialog.onDone = {
                    searchViewModel.dispatch(SearchAction.AgeRangeVipDialogClosed(ageRange))
                }
                dialog.onClose = {
                    searchViewModel.dispatch(SearchAction.AgeRangeVipDialogClosed(ageRange))
                }
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * onPause and onDestroyView both call this. Clearing the saved mode makes the second call a
     * no-op.
     */
    fun restoreSoftInputMode() {
        savedSoftInputMode?.let {
            getActivity()?.window?.setSoftInputMode(it)
            (getActivity() as? SystemBarsActivity)?.resetLegacyImePadding()
            savedSoftInputMode = null
        }
    }

    /**
     * Padding is suppressed before the content is built. onDestroyView undoes this with
     * restoreLegacyImePadding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (getActivity() as? SystemBarsActivity)?.suppressLegacyImePadding()

        return ComposeView(inflater.context).apply {
            // The composition is disposed with the view tree's lifecycle, so the effects
            // collecting flows stop along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchMainContent()
            }
        }
    }

    override fun onDestroyView() {
        // A pending delayed reset is cancelled so it cannot run after the view is destroyed.
        getActivity()?.window?.decorView?.removeCallbacks(softInputRunnable)
        restoreSoftInputMode()
        (getActivity() as? SystemBarsActivity)?.restoreLegacyImePadding()
        super.onDestroyView()
    }

    override fun onPause() {
        getActivity()?.window?.decorView?.removeCallbacks(softInputRunnable)

        // The current search is saved on every pause, before the window mode is restored.
        searchViewModel.dispatch(SearchAction.SaveCurrentSearchData)

        restoreSoftInputMode()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The window mode switch and the delayed reset both apply only on API level 29 and below.
        if (Build.VERSION.SDK_INT <= 29) {
            getActivity()?.window?.let { window ->
                if (savedSoftInputMode == null) {
                    // The mode is captured only when nothing is already saved, so an unrestored
                    // earlier change is never saved as the original. onPause clears it, so each
                    // resume captures afresh.
                    savedSoftInputMode = window.attributes.softInputMode
                }
                // Switch the adjust part of the mode to adjustResize; the saved mode is restored later
                val newMode = (window.attributes.softInputMode and 240.inv()) or 16
                // Only the bits in 240 are replaced and all other bits are kept. For example, a
                // mode of 37 becomes 37 and not 240, which is 5, then 5 or 16 gives 21.
                window.setSoftInputMode(newMode)
                (getActivity() as? SystemBarsActivity)?.resetLegacyImePadding()
            }
        }

        if (Build.VERSION.SDK_INT <= 29) {
            getActivity()?.window?.decorView?.let { view ->
                view.removeCallbacks(softInputRunnable)
                // Padding is reset immediately above and again 300 ms later. Removing the callback
                // first keeps at most one reset pending.
                view.postDelayed(softInputRunnable, 300L)
            }
        }

        // OnResume is dispatched last, after any window adjustment.
        searchViewModel.dispatch(SearchAction.OnResume)
    }
}
