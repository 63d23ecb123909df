/*
 * Hosts the search-by-ID screen as a Compose view. The view model's state is drawn by
 * SearchByIdScreen, and its navigation events become profile openings. User actions return through
 * dispatcher objects that hold this fragment; ActionDispatcher uses the public viewModel to send
 * the search click.
 */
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
import app.application.ApplicationFragment
import searchscreen.ValueDispatcher
import app.links.ServiceDelegate
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import search.SearchByIdState
import account.TransitionManager

class SearchByIdFragment : ApplicationFragment(), ScreenMarker, ListenerMarker {
    // Экран “Поиск по ID”.
    val viewModel by viewModels<SearchByIdViewModel>()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(inflater.context)
        // Disposes the composition when the view tree's lifecycle is destroyed, tying it to the
        // fragment's view rather than to the fragment.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { SearchByIdContent() }
        return view
    }

    // region Содержимое
    @Composable
    fun SearchByIdContent() {
        // Collects only while the lifecycle is at least started.
        val viewState = viewModel.stateFlow.collectAsStateWithLifecycle()

        // region SIDE EFFECTS
        LaunchedEffect(Unit) {
            // Starts once when the content enters composition and is cancelled when it leaves;
            // each OpenProfile event opens that profile from the host activity.
            viewModel.eventFlow.collect { navigation ->
                when (navigation) {
                    is SearchByIdState.SearchNavigation.OpenProfile -> transitionManager.openProfileInfo(
                        requireActivity(),
                        navigation.profileId,
                        false
                    )
                }
            }
        }
        // endregion

        SearchByIdScreen(
            viewState.value,
            ::popOrFinish,
            ValueDispatcher.Dispatcher(this),
            { ActionRunner(1, this)() },
            ActionDispatcher(0, this),
        )
    }
    // endregion
}
