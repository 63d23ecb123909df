/*
 * Shows a Compose subscription banner and links it to three view models. Subscription results from
 * a billing view model shared with the parent fragment, and the profile view model's owner email
 * flow, are turned into events for the plans view model. That view model's one-shot effects become
 * back navigation, screen openings, a help dialog, a fragment result or an error message. All
 * collection runs only while the view is resumed.
 */
package app.top.plans

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.clouds.CloudsBillingViewModel
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.CommonProfileViewModel
import subscribe.plans.PlansEffect
import subscribe.plans.PlansEvent

class CloudsTopSubscribePlansFragment : Fragment() {

    private val plansViewModel: CloudsTopSubscribePlansViewModel by viewModels()
    /**
     * Scoped to this fragment, so it is a separate instance from any profile view model the parent
     * holds.
     */
    private val commonViewModel: CommonProfileViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so parent and child share one billing instance; this fails
     * when the fragment has no parent fragment.
     */
    private val subscribePlansViewModel: CloudsBillingViewModel by viewModels(
        ownerProducer = { parentFragment as ViewModelStoreOwner },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    private val navigator by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's, so
        // it is released when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each new state from the plans view model recomposes the banner, and user intents go
            // back through dispatch.
            val state by plansViewModel.stateFlow.collectAsState()
            SubscriptionBanner(
                state = state,
                onIntent = plansViewModel::dispatch,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below RESUMED and restarted on
            // resume, so no effect is handled while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Each result becomes up to three events: the loading flag always, then data
                    // and error only when non-null, in that order.
                    subscribePlansViewModel.topSubscriptionsFlow
                        .collectLatest { result ->
                            plansViewModel.dispatch(PlansEvent.SubscriptionsLoadingChanged(result.isLoading))
                            result.data?.let { plansViewModel.dispatch(PlansEvent.SubscriptionsLoaded(it)) }
                            result.error?.let { plansViewModel.dispatch(PlansEvent.SubscriptionsFailed(it)) }
                        }
                }

                launch {
                    commonViewModel.ownerEmailFlow
                        .collectLatest { profile ->
                            plansViewModel.dispatch(PlansEvent.ProfileLoaded(profile!!))
                        }
                }

                launch {
                    // Every branch is non-suspending, so collectLatest never cuts an effect short.
                    // Payment selection posts a fragment result to the parent, and errors are
                    // wrapped before they are shown.
                    plansViewModel.eventFlow
                        .collectLatest { effect ->
                            when (effect) {
                                // Goes through the back dispatcher, so registered back callbacks
                                // run before the default back handling.
                                PlansEffect.NavigateBack -> requireActivity().onBackPressedDispatcher.onBackPressed()

                                PlansEffect.OpenAgreement -> navigator.openGuestsScreen(requireActivity())

                                PlansEffect.OpenHelp -> {
                                    val activity = requireActivity()
                                    // The tag check stops repeated help effects from stacking
                                    // dialogs. showNow commits at once, so an effect that follows
                                    // right after already finds the dialog.
                                    if (activity.supportFragmentManager.findFragmentByTag(CLOUDS_TOP_SUBSCRIBE_PLANS_HELP_DIALOG) == null) {
                                        InfoDialogFragment
                                            .newInstance(
                                                InfoDialogFragment.Type.SEARCH_TOP_CLOUDS,
                                                ""
                                            )
                                            .showNow(
                                                activity.supportFragmentManager,
                                                CLOUDS_TOP_SUBSCRIBE_PLANS_HELP_DIALOG
                                            )
                                    }
                                }

                                is PlansEffect.OpenPayment -> parentFragmentManager.setFragmentResult(
                                    SELECTED_PLAN_REQUEST_KEY,
                                    bundleOf(SELECTED_ID_ARG to effect.selectedId),
                                )

                                is PlansEffect.ShowError -> navigator.showFragmentErrorText(
                                    this@CloudsTopSubscribePlansFragment,
                                    TaborError.wrap(effect.throwable)
                                )
                            }
                        }
                }
            }
        }
    }

    companion object {
        private const val CLOUDS_TOP_SUBSCRIBE_PLANS_HELP_DIALOG = "CLOUDS_TOP_SUBSCRIBE_PLANS_HELP_DIALOG"
        /**
         * Result key for the chosen plan id, which is stored under SELECTED_ID_ARG. A listener on
         * the parent fragment manager must register with this same key.
         */
        private const val SELECTED_PLAN_REQUEST_KEY = "SELECTED_PLAN_REQUEST_KEY"
        private const val SELECTED_ID_ARG = "SELECTED_ID_ARG"
    }
}
