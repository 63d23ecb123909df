/*
 * Hosts a Compose screen for choosing a refill plan inside a Fragment. The top bar's cross
 * triggers a system back press, and the content gets the billing and plans view models, a
 * foreign-country flag, an error callback and a buy handler. Once the view exists, two collectors
 * run while it is started. One turns the profile's country into the flag and the other shows an
 * error whenever the plans flow reports one. The resumePending flag is cleared each time the
 * fragment resumes.
 */
package billing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import app.ads.ScreenMarker
import app.flow2.RefillPlanHandler
import app.clouds.CloudsBillingViewModel
import app.links.ServiceDelegate
import app.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.CommonProfileViewModel
import ru.dalmenix.search2.data.enums.Country
import account.TransitionManager

internal class CloudsRefillPlansFragment : Fragment(), ScreenMarker {

    private val refillViewModel by viewModels<CloudsBillingViewModel>()
    /**
     * Scoped to the activity, unlike the other two view models, so this instance is shared with
     * other fragments of the same activity and outlives this fragment.
     */
    private val plansViewModel by viewModels<RefillTypesViewModel>(ownerProducer = { requireActivity() })
    private val sharedViewModel by viewModels<CommonProfileViewModel>()

    internal val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Compose state, so a write from the profile collector recomposes the content. It stays false
     * until the profile first emits.
     */
    private val isForeignCountry = mutableStateOf(false)
    /**
     * Set when a plan opens the card payment, so further taps are ignored until this screen is
     * resumed again.
     */
    internal var resumePending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // Reading through the delegate inside the composition subscribes it to changes of the
            // flag.
            val foreignCountry by isForeignCountry

            AppTheme {
                CloudsWidgetsTheme {
                    Scaffold(
                        topBar = {
                            CloudsRefillSubscriptionTopBarWidget(
                                onCrossClick = this@CloudsRefillPlansFragment::back,
                            )
                        },
                    ) { padding ->
                        CloudsRefillSubscriptionContent(
                            modifier = Modifier.padding(paddingValues = padding),
                            billingViewModel = refillViewModel,
                            plansViewModel = plansViewModel,
                            isForeignCountry = foreignCountry,
                            onShowFragmentErrorText = {
                                transitionManager.showFragmentErrorText(fragment = this@CloudsRefillPlansFragment, error = it)
                            },
                            onBuyClick = RefillPlanHandler(1, this@CloudsRefillPlansFragment)
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection pauses while the view is below STARTED and ends with the view lifecycle.
        // collectLatest cancels the previous block when a new value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.ownerEmailStateFlow.collectLatest {
                // Every country other than Country.Russia counts as foreign.
                isForeignCountry.value = (it.profileInfo.country != Country.Russia)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            refillViewModel.plansFlow.collectLatest {
                // Emissions without an error change nothing on screen. Each emission that carries
                // an error shows it again, even if it is the same error.
                if (it.error != null) {
                    transitionManager.showFragmentErrorText(fragment = this@CloudsRefillPlansFragment, error = TaborError.wrap(it.error))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so taps are accepted again after any screen
        // shown over this one closes.
        resumePending = false
    }

    private fun back() {
        // Going through the activity's dispatcher lets registered back callbacks handle the press
        // before the default behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
