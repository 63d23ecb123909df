/*
 * Hosts the Compose subscription-settings screen in a fragment and turns the view model's output
 * into navigation and error text. State moves one way, from viewModel.stateFlow into the
 * composable, and user intents go back through viewModel.dispatch. While the view is at least
 * STARTED, one collector routes AgreementAction values to navigation and another shows each
 * non-null error from state. A one-shot flag, read from the arguments in onCreate, decides whether
 * the first view built shows the connected message.
 */
package app.clouds.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import mint.dating.R
import app.subscription.AgreementAction
import app.subscription.SubscriptionUiEvent
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException
import account.TransitionManager

class CloudsTopSubscribeSettingsFragment : ApplicationFragment(),
    ListenerMarker,
    ScreenMarker {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Set only in onCreate and cleared by the first onCreateView, so its value matters just once
     * per fragment instance.
     */
    private var showConnectedMessage: Boolean = false

    /**
     * Each read of this property dispatches BackClicked and returns true, so default back handling
     * never runs and the view model decides what happens next.
     */
    override val isBackHandled: Boolean
        get() {
            viewModel.dispatch(SubscriptionUiEvent.BackClicked)
            return true
        }
    private val viewModel: CloudsTopSubscribeSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When state is being restored, savedInstanceState is non-null and the flag stays false. A
        // missing bundle or key also gives false through the == true test.
        showConnectedMessage = savedInstanceState == null &&
                arguments?.getBoolean(ARG_SHOW_CONNECTED_MESSAGE) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flag is copied before it is cleared. This way only the first view created by this
        // instance shows the screen's connected snackbar, and a view rebuilt from the back stack
        // does not.
        val showMessage = showConnectedMessage
        showConnectedMessage = false
        return ComposeView(inflater.context).apply {
            // The composition is disposed with the view tree's lifecycle, so it lives as long as
            // the fragment's view and not the whole fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val state by viewModel.stateFlow.collectAsState()
                CloudsTopSubscribeSettingsScreen(
                    state = state,
                    onIntent = viewModel::dispatch,
                    isBought = showMessage,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again when it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventFlow.collectLatest(::handleEffect)
                }
                launch {
                    // mapNotNull drops states without an error, so handleError runs only for
                    // states that carry one.
                    viewModel.stateFlow.mapNotNull { it.error }.collectLatest(::handleError)
                }
            }
        }
    }

    private fun handleEffect(effect: AgreementAction) {
        when (effect) {
            AgreementAction.OpenAgreement -> transitionManager.openAgreementScreen(requireActivity())

            AgreementAction.Finish -> popOrFinish()
        }
    }

    private fun handleError(error: Exception) {
        // ErrorShown is dispatched first, before the error text is built and shown.
        viewModel.dispatch(SubscriptionUiEvent.ErrorShown)
        // A failed subscription-state change gets a fixed localized message. Any other exception
        // is wrapped as it is.
        val error = if (error is ErrorChangeSubscriptionStateException) {
            TaborError.makeErrorWithString(getString(R.string.clouds_change_subscribtion_state_error))
        } else {
            TaborError.wrap(error)
        }

        transitionManager.showFragmentErrorText(this, error)
    }

    companion object {
        /**
         * Key of the boolean argument that onCreate reads to set showConnectedMessage.
         */
        private const val ARG_SHOW_CONNECTED_MESSAGE = "ARG_SHOW_CONNECTED_MESSAGE"
    }
}
