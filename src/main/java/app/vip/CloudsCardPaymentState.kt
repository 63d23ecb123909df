package app.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.clouds.CloudsBillingViewModel
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.Subscription

/**
 * State of the VIP plan list that a card subscribe screen hosts: the VIP plans of the parent's
 * billing view model, offered in the quick pay dialog, and whether that dialog shows. The plan
 * ordered goes back to the parent, which opens the card payment.
 */
internal class CloudsCardPaymentState(private val fragment: Fragment) {

    /** The quick pay dialog's arguments; null until a non-empty plan list has loaded. */
    data class TariffsState(val quickPayArgs: ClickTextView.QuickPayArgs? = null)

    private val tariffs = mutableStateOf(TariffsState())
    private val visible = mutableStateOf(false)

    fun tariffsState(): TariffsState = tariffs.value

    fun visibleState(): MutableState<Boolean> = visible

    /**
     * Offers the parent's VIP plans while [owner]'s view is resumed: each newly loaded list opens
     * the dialog. The list already offered opens it again only when [reofferSamePlans] is set.
     */
    fun attach(owner: Fragment, reofferSamePlans: Boolean) {
        // The parent subscribe screen owns the billing view model and reads the same plans.
        val billing = ViewModelProvider(owner.requireParentFragment())[CloudsBillingViewModel::class.java]
        val viewOwner = owner.viewLifecycleOwner
        viewOwner.lifecycleScope.launch {
            viewOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                billing.vipSubscriptionsFlow.collect { result ->
                    val plans = result.data?.takeIf { it.isNotEmpty() } ?: return@collect
                    if (!reofferSamePlans && plans == tariffs.value.quickPayArgs?.plans) return@collect
                    // A trial is offered first, else the cheapest plan.
                    val first = plans.firstOrNull { it.special == Subscription.Special.Trial } ?: plans.minBy { it.price }
                    tariffs.value = TariffsState(ClickTextView.QuickPayArgs(plans, first.id))
                    visible.value = true
                }
            }
        }
    }

    /** Hands the ordered plan to the parent screen, which opens its card payment. */
    fun createOrder(planId: String) {
        fragment.setFragmentResult("SELECTED_PLAN_REQUEST_KEY", bundleOf("SELECTED_ID_ARG" to planId))
    }
}
