/*
 * Base fragment for a list of subscription plans. Subclasses supply the plan source, the rules
 * text and the way items are shown, and this class links them to SubscriptionFragment's loading,
 * error and rules display. After the view is created, results from subscriptionsFlow drive the
 * loading indicator and then either the error state or onSetItems. A tapped plan is not bought
 * here: its id is passed as a fragment result to the listener registered for
 * SELECTED_PLAN_REQUEST_KEY.
 */
package ru.dalmenix.search2.activities.clouds

import a4.g
import a4.i

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.common.SubscriptionFragment
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.RepositoryResult
import ru.dalmenix.search.services.TransitionManager

abstract class CloudsSubscribePlansFragment : SubscriptionFragment() {

    companion object {

        /**
         * The listener must use this request key and SELECTED_ID_ARG to read the chosen plan id
         * from the bundle.
         */
        const val SELECTED_PLAN_REQUEST_KEY = "SELECTED_PLAN_REQUEST_KEY"
        const val SELECTED_ID_ARG = "SELECTED_ID_ARG"
    }

    // The billing view model is shared with the parent fragment
    protected val cloudsBillingViewModel: CloudsBillingViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    protected val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    protected abstract val subscriptionsFlow: g<RepositoryResult<List<Subscription>>>
    protected abstract val rulesText: CharSequence

    abstract fun onSetItems(data: List<Subscription>)

    override fun onSubscribeClicked(selectedId: String) {
        setFragmentResult(SELECTED_PLAN_REQUEST_KEY, bundleOf(SELECTED_ID_ARG to selectedId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAsDays(true)
        setRules(rulesText)
        // launchWhenResumed pauses the block while the view is below RESUMED, and the view
        // lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            i.j(subscriptionsFlow) { repositoryResult ->
                onLoading(repositoryResult is RepositoryResult.Loading)
                when (repositoryResult)  {
                    is RepositoryResult.Error ->  onError(true)
                    is RepositoryResult.Loading ->  Unit
                    is RepositoryResult.Success -> {

                        onSetItems(repositoryResult.data)
                    }
                }
            }
        }
    }
}
