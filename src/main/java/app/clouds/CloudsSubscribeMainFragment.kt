/*
 * A base screen for buying subscriptions that subclasses fill in with a title, a plan-list
 * fragment, a subscription flow and per-plan mappers. Its root FrameLayout hosts the plan list as
 * a child fragment. Plan selections arrive as child fragment results and go through
 * CallbackAdapter. While the view is resumed it collects the subscription flow, mirroring its
 * loading flag and caching the latest list.
 */
package app.clouds

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.billing.cards.CloudsCardUiConfig
import app.billing.cards.PurchaseTarget
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mint.dating.R
import registration2.CallbackAdapter
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.RepositoryResult

abstract class CloudsSubscribeMainFragment : ApplicationFragment() {

    /**
     * Starts empty and keeps the previous list whenever a result carries null data.
     */
    internal var subscriptions: List<Subscription> = listOf()
    protected val viewModel by viewModels<CloudsBillingViewModel>()
    internal val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Set once a plan has opened the payment screen, so further selections are ignored until this
     * screen is resumed again.
     */
    internal var requestToMakeContact = false

    protected abstract fun getTitle(): String

    protected abstract fun createPlanListFragment(): Fragment

    protected abstract fun getSubscriptionsFlow(): Flow<RepositoryResult<List<Subscription>>>

    /**
     * Subclasses turn each Subscription into its purchase target and its card UI config.
     */
    abstract fun buildSubscriptionDetails(subscription: Subscription): PurchaseTarget

    abstract fun buildSubscriptionItem(subscription: Subscription): CloudsCardUiConfig

    override fun createToolBarConfig(inflater: LayoutInflater) = ToolBarConfig(
        content = (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { text = getTitle() },
        toolbarActions = mutableListOf(ToolBarAction(drawable = R.drawable.ic_help, func = { Unit }, word = R.string.nav_faq))
    )

    /**
     * The id matters because the plan-list child is added into this layout and looked up by it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FrameLayout(inflater.context).apply {
            id = R.id.clouds_fragment
        }

    override fun onDestroyView() {
        // Collection is tied to the view lifecycle and stops with the view, so it can no longer
        // clear the loading state itself.
        setLoading(false)
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        requestToMakeContact = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the back handler is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { popOrFinish() }

        // The listener is registered before the child is added, so results sent under this key are
        // not missed.
        childFragmentManager.setFragmentResultListener(
            "SELECTED_PLAN_REQUEST_KEY",
            viewLifecycleOwner,
            CallbackAdapter(this@CloudsSubscribeMainFragment)
        )
        // After recreation the child manager restores the existing plan list, and adding another
        // would stack a duplicate.
        if (childFragmentManager.findFragmentById(R.id.clouds_fragment) == null) {
            childFragmentManager.commit {
                add(R.id.clouds_fragment, createPlanListFragment())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every resume and is cancelled on pause, so returning to the
            // screen re-collects the flow.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                getSubscriptionsFlow().collect {
                    setLoading(it.isLoading)
                    it.data?.let { subscriptions = it }
                }
            }
        }
    }
}
