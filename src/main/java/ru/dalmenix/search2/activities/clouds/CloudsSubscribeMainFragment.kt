/*
 * Runs a subscription purchase flow inside a single FrameLayout container by swapping child
 * fragments: a plan list (top plans or VIP benefits), a saved-card list or a card entry form.
 * Subclasses supply the toolbar text, the child fragments, the subscription data and a success
 * hook. A chosen plan arrives as a fragment result and goes to the card list when saved cards
 * exist, otherwise to the form, while back presses step from form to cards to plans. Payment
 * results come from the view model's resultFlow, and a 3-D Secure redirect returns through
 * onActivityResult. The ARG_HELP_VISIBLE argument is rewritten before each toolbar rebuild to show
 * or hide the help action.
 */
package ru.dalmenix.search2.activities.clouds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.top.CloudsTopSubscribePlansFragment
import app.vip.VipBenefitsFragment
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search2.repositories.RepositoryResult
import ru.dalmenix.search.services.TransitionManager

abstract class CloudsSubscribeMainFragment : ApplicationFragment() {
    companion object {
        /**
         * Request code given to openWeb3DSUrl; onActivityResult only handles results carrying this
         * code.
         */
        const val WEB_3DS_REQUEST_CODE = 123
        const val ARG_TOP = "ARG_TOP"
        const val ARG_HELP_VISIBLE = "ARG_HELP_VISIBLE"
    }

    protected val cloudsBillingViewModel: CloudsBillingViewModel by viewModels()
    /**
     * Set to true only when the top plans screen is shown. It is saved and restored through the
     * instance state, and onBackPressed writes it back into ARG_TOP so showPlansFragment picks the
     * top variant again.
     */
    private var isTopFragment = false
    /**
     * Finds the first child of the form type whether or not it is visible, and is null when none
     * is attached.
     */
    private val formFragment: CloudsSubscribeCardFormFragment?
        get() = childFragmentManager.fragments.find { it is CloudsSubscribeCardFormFragment } as? CloudsSubscribeCardFormFragment

    /**
     * Looks only at the first visible child, so this is true just when that one is a card list.
     */
    private fun isCardsFragmentVisible(): Boolean =
        childFragmentManager.fragments.find { it.isVisible } is CloudsSubscribeCardListFragment

    private fun isFormFragmentVisible(): Boolean =
        childFragmentManager.fragments.find { it.isVisible } is CloudsSubscribeCardFormFragment

    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Starts as a no-op and is replaced when the VIP benefits screen is shown. The toolbar action
     * calls it through a lambda, so whatever value it holds at click time is used.
     */
    var helpClickListener: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every child transaction replaces into this id, so only one child screen occupies the
        // container at a time.
        return FrameLayout(inflater.context).apply {
            id = R.id.clouds_fragment
        }
    }

    /**
     * When showHelp is false the actions list is null, so the toolbar has no help button. The
     * title view is inflated anew on each call.
     */
    private fun toolBarConfig(showHelp: Boolean = true): ToolBarConfig {
        return ToolBarConfig(
            (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                text = toolbarText
            },
            if (showHelp) createToolbarActions() else null
        )
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Falls back to true when there are no arguments or the key is absent.
        return toolBarConfig(arguments?.getBoolean(ARG_HELP_VISIBLE, true) ?: true)
    }

    protected abstract val toolbarText: String

    protected abstract fun createCloudsSubscribeCardFormFragment(plan: Subscription): CloudsSubscribeCardFormFragment
    protected abstract fun createCloudsSubscribeCardListFragment(plan: Subscription): CloudsSubscribeCardListFragment
    protected abstract fun createCloudsTopSubscribePlansFragment(): CloudsTopSubscribePlansFragment
    protected abstract fun onSuccess()

    private fun showCardsFragment(plan: Subscription) {
        // The argument must change before setToolBarFromFragment, because rebuilding the toolbar
        // reads it back in onCreateToolBarContent.
        arguments?.putBoolean(ARG_HELP_VISIBLE, false)
        (requireActivity() as ApplicationActivity).setToolBarFromFragment(this@CloudsSubscribeMainFragment)
        childFragmentManager.beginTransaction().replace(
            R.id.clouds_fragment,
            createCloudsSubscribeCardListFragment(plan)
        ).commit()
    }

    private fun showFormFragment(plan: Subscription) {
        arguments?.putBoolean(ARG_HELP_VISIBLE, false)
        (requireActivity() as ApplicationActivity).setToolBarFromFragment(this@CloudsSubscribeMainFragment)
        childFragmentManager.beginTransaction().replace(
            R.id.clouds_fragment,
            createCloudsSubscribeCardFormFragment(plan)
        ).commit()
    }

    fun showPlansFragment() {
        // ARG_TOP comes from the arguments, which onBackPressed may have updated from
        // isTopFragment.
        if (arguments?.getBoolean(ARG_TOP, false).isTrue()) {
            isTopFragment = true
            childFragmentManager.beginTransaction()
                .replace(R.id.clouds_fragment, createCloudsTopSubscribePlansFragment())
                .commit()
        } else {
            showVipCloudsSubscribeFragment()
        }
    }

    private fun showVipCloudsSubscribeFragment() {
        val vipBenefitsFragment = VipBenefitsFragment()
        // Takes the listener the new fragment holds at this moment, so the help button calls the
        // VIP screen's handler.
        helpClickListener = vipBenefitsFragment.helpClickListener
        childFragmentManager.beginTransaction()
            .replace(R.id.clouds_fragment, vipBenefitsFragment)
            .commit()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Replaces any earlier value and becomes false when there is no saved state.
        isTopFragment = savedInstanceState?.getBoolean(ARG_TOP) ?: false
    }

    protected open fun createToolbarActions(): List<ToolBarAction> {
        return listOf(
            ToolBarAction(R.drawable.ic_help, {
                // Reads the property at click time rather than when the action is built.
                helpClickListener()
            })
        )
    }

    protected abstract val subscriptionsFlow: Flow<RepositoryResult<List<Subscription>>>
    protected abstract val subscriptions: List<Subscription>

    /**
     * Returns true when the back press moved between child screens, and false to let the host
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        // Help is shown again before any check, even on the path that returns false.
        arguments?.putBoolean(ARG_HELP_VISIBLE, true)
        (requireActivity() as ApplicationActivity).setToolBarFromFragment(this@CloudsSubscribeMainFragment)

        if (isTopFragment) {
            arguments?.putBoolean(ARG_TOP, true)
        }

        if (isCardsFragmentVisible()) {
            showPlansFragment()
            return true
        }
        if (isFormFragmentVisible()) {
            // For example, if the form is visible and there are no saved cards, the flow goes to
            // plans. If cards exist and the form still holds a plan, the card list for that plan
            // is shown.
            if (cloudsBillingViewModel.savedCards.isEmpty()) {
                showPlansFragment()
            } else {
                val plan = formFragment?.plan
                if (plan != null) {
                    showCardsFragment(plan)
                } else {
                    showPlansFragment()
                }
            }
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_TOP, isTopFragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On cancel, any message extra is shown and the method returns without calling super.
        if (requestCode == WEB_3DS_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            val message: String? = data?.getStringExtra("MESSAGE_EXTRA")
            if (message != null) {
                transitionManager.openMessageNotify(this, message)
            }
            return
        } else if (requestCode == WEB_3DS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            transitionManager.openMessageNotify(this, R.string.balance_subscription_success)
            cloudsBillingViewModel.refreshCloudPaymentSubscriptions()
            onSuccess()
            activity?.finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An id that matches no entry in subscriptions is ignored, so the current child screen
        // stays in place.
        childFragmentManager.setFragmentResultListener(
            "SELECTED_PLAN_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getString("SELECTED_ID_ARG")?.let { selectedId ->
                val selectedSubPlan = subscriptions.firstOrNull {
                    it.id == selectedId
                } ?: return@setFragmentResultListener

                if (cloudsBillingViewModel.savedCards.isNotEmpty()) showCardsFragment(
                    selectedSubPlan
                )
                else showFormFragment(selectedSubPlan)
            }
        }

        childFragmentManager.setFragmentResultListener("FORM_REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            val fragment = bundle.getSerializable("PLAN_ARG") as? Subscription
            childFragmentManager.beginTransaction().apply {
                if (fragment != null) {
                    replace(R.id.clouds_fragment, createCloudsSubscribeCardFormFragment(fragment))
                }
                commit()
            }
        }
        // Collection is suspended while the view is not resumed. Every emission that carries data
        // rebuilds the plan screen, and the loading overlay follows isLoading.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            subscriptionsFlow.collectLatest {
                setLoadingOverlayViewVisibility(it.isLoading)
                if (it.data != null) {
                    showPlansFragment()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The checks below are independent, so one result can trigger a success notice, an
            // error message, a 3-D Secure redirect and an error dialog together.
            cloudsBillingViewModel.resultFlow.collectLatest {
                setLoadingOverlayViewVisibility(it.isLoading)
                if (it.data?.success.isTrue()) {
                    transitionManager.openMessageNotify(
                        this@CloudsSubscribeMainFragment,
                        R.string.balance_subscription_success
                    )
                    cloudsBillingViewModel.refreshCloudPaymentSubscriptions()
                    onSuccess()
                    // Finishing the activity does not stop this block; the message, redirect and
                    // error checks still run for the same item.
                    activity?.finish()
                }
                val message = it.data?.message
                if (message != null) {
                    transitionManager.openTaborError(
                        this@CloudsSubscribeMainFragment,
                        TaborError.makeErrorWithString(message)
                    )
                }
                val redirect = it.data?.redirect
                if (redirect != null) {
                    transitionManager.openWeb3DSUrl(
                        this@CloudsSubscribeMainFragment,
                        redirect,
                        WEB_3DS_REQUEST_CODE
                    )
                }
                val error = it.error
                // Repository errors are wrapped into TaborError, whereas server messages above are
                // built from their string.
                if (error != null) transitionManager.openTaborError(
                    this@CloudsSubscribeMainFragment,
                    TaborError.wrap(error)
                )
            }
        }
    }
}
