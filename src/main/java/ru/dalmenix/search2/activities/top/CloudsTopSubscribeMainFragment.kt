/*
 * Top-subscription variant of the clouds subscribe main screen. It supplies the top plan list and
 * its flow from the billing view model, the top-specific plan, card form and card list fragments,
 * the title and a help toolbar action. After a successful purchase it opens the top settings
 * screen. When the view is created it asks the repository for subscription data, and if top is
 * already available for settings it closes itself and opens those settings instead.
 */
package ru.dalmenix.search2.activities.top

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.clouds.CloudsSubscribeMainFragment
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.RepositoryResult

class CloudsTopSubscribeMainFragment : CloudsSubscribeMainFragment() {

    internal val cloudsBillingRepository: CloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)

    private fun showHelp() {
        // Opened by the single toolbar action; the dialog uses the parent fragment manager with no
        // tag.
        InfoDialogFragment
            .newInstance(InfoDialogFragment.Type.SEARCH_TOP_CLOUDS)
            .show(parentFragmentManager, null)
    }

    override fun getSubscriptions(): List<Subscription> = cloudsBillingViewModel.topSubscriptions
    override fun getSubscriptionsFlow(): Flow<RepositoryResult<List<Subscription>>> = cloudsBillingViewModel.topSubscriptionsFlow

    override fun createCloudsTopSubscribePlansFragment() = CloudsTopSubscribePlansFragment.create()

    override fun createCloudsSubscribeCardFormFragment(plan: Subscription) = CloudsTopSubscribeCardFormFragment.create(plan)

    override fun createCloudsSubscribeCardListFragment(plan: Subscription) = CloudsTopSubscribeCardListFragment.create(plan)

    override fun getToolbarText(): String = getString(R.string.clouds_top_subscribe_title)

    override fun createToolbarActions() = listOf(
        ToolBarAction(
            R.drawable.icn_sm_navigation_desc,
            { showHelp() }
        )
    )

    override fun onSuccess() {
        transitionManager.openTopSettings(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope follows the view's lifecycle, so a pending repository lookup is cancelled if
        // the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Go straight to the settings screen when top settings are already available
            whenCreated {
                val subscriptionData = cloudsBillingRepository.quasaViaSubscriptionsData()
                if (subscriptionData.top.availableForSettings) {
                    finish()
                    // Unlike onSuccess, the activity is passed as the source here, after finish().
                    transitionManager.openTopSettings(requireActivity())
                }
            }
        }
    }

}
