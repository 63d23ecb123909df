/*
 * Hosts a Compose vote screen in a fragment. The search view model is built for the profile named
 * in the arguments, and its state is rendered by SympathyVoteScreen next to the main view model's
 * state. Error events from the search view model become toasts, and its superlike events become a
 * SuperlikeSent action on the main view model. The screen pops itself through the activity's back
 * press whenever the vote state turns Loading.
 */
package app.ui.fenbefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.compose.content
import app.dramevia.SympathyAction
import mint.dating.R
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.ViewModelStoreFunction
import app.fenbefen.BaseFenbefenFragment
import app.fenbefen.FenbefenMainViewModel
import app.application.ToolBarConfig
import fenbefen.search.FenbefenSearchState
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.SympathyKind

class FenbefenVoteFragment : BaseFenbefenFragment() {

    /**
     * The profile whose voters are dealt, from the "extra.PROFILE_ID" argument; null without one.
     */
    val excludeId: Long?
        get() = requireArguments().getLong("extra.PROFILE_ID", -1L).takeIf { it != -1L }

    /**
     * Built by a factory from SympathyKind.SEARCH and excludeId, so the fragment arguments must be
     * present when this is first read.
     */
    private val searchViewModel: FenbefenSearchViewModel by createViewModelLazy(
        FenbefenSearchViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FenbefenSearchViewModelFactory(SympathyKind.SEARCH, excludeId, requireContext().applicationContext) }
    )

    /**
     * Shared with the parent fragment, or this screen's own when it stands alone (a like from a
     * profile); resolved lazily on first use.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(parentFragment ?: this)[FenbefenMainViewModel::class.java]
    }

    /**
     * Meets the base class's likesViewModel with this same search view model instance.
     */
    override val likesViewModel: FenbefenSearchViewModel get() = searchViewModel

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated with no parent, so the layout's root layout params are not applied.
        val toolbarView = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbarView.setText(R.string.fenbefen_title)
        return ToolBarConfig(toolbarView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content { screenContent() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so these observers are dropped with the view and added
        // again when it is recreated.
        likesViewModel.voteErrorEvents.observe(viewLifecycleOwner) { error ->
            getNavigator().showErrorToast(error, this)
        }
        likesViewModel.superLikeEvents.observe(viewLifecycleOwner) {
            mainViewModel.onEvent(SympathyAction.SuperlikeSent)
        }
    }

    @Composable
    private fun screenContent() {
        // The State holder, not its value, goes to CloseOnVoteDone, and each emission triggers
        // recomposition.
        val state = likesViewModel.state.collectAsState()
        CloseOnVoteDone(state = state)

        SympathyVoteScreen(
            mainUiState = mainViewModel.state,
            voteUiState = state.value,
            onMainEvent = mainViewModel::onEvent,
            onVoteEvent = likesViewModel::handleEvent
        )
    }

    @Composable
    private fun CloseOnVoteDone(state: State<FenbefenSearchState>) {
        // Keyed on the current value, so this runs again on each state change. Reaching Loading
        // presses back, and nothing happens if the fragment is detached from its activity.
        LaunchedEffect(state.value) {
            if (state.value == FenbefenSearchState.Loading) {
                activity?.onBackPressed()
            }
        }
    }

}
