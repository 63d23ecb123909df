package searchbyid

import app.registration.compose.ActionRunner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.ApplicationFragment
import searchscreen.ValueDispatcher
import app.links.ServiceDelegate
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import search.SearchByIdState
import account.TransitionManager

/**
 * Hosts the search-by-ID screen in a ComposeView and turns navigation events into profile
 * transitions.
 */
class SearchByIdFragment : ApplicationFragment(), ScreenMarker, ListenerMarker {
    // Экран “Поиск по ID”.
    val viewModel by viewModels<SearchByIdViewModel>()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(inflater.context)
        // Disposes the composition with the fragment's view, not the fragment, so it is recreated
        // on each onCreateView.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { SearchByIdContent() }
        return view
    }

    // region Содержимое
    @Composable
    fun SearchByIdContent() {
        // Collection pauses while the lifecycle is below STARTED.
        val viewState = viewModel.state.collectAsStateWithLifecycle()

        // region SIDE EFFECTS
        LaunchedEffect(Unit) {
            // Keyed on Unit: collection starts once per composition and is cancelled when the
            // composition is disposed.
            viewModel.navigation.collect { navigation ->
                when (navigation) {
                    is SearchByIdState.SearchNavigation.OpenProfile -> transitionManager.openProfileInfo(
                        requireActivity(),
                        navigation.userId,
                        false
                    )
                }
            }
        }
        // endregion

        SearchByIdScreen(
            viewState.value,
            ::finish,
            ValueDispatcher(1, this),
            ActionRunner(1, this),
            ActionDispatcher(0, this),
        )
    }
    // endregion
}
