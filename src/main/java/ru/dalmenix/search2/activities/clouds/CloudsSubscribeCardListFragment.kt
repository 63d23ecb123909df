/*
 * Base for fragments that list saved cards to pay for a cloud subscription. The plan comes from
 * the arguments; the price becomes the cost line, a buy passes the plan id and the chosen card to
 * the abstract subscribe, and a tap on the form option hands the plan back as a fragment result.
 */
package ru.dalmenix.search2.activities.clouds

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.billing.CloudsCardListFragment
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.toMoney

abstract class CloudsSubscribeCardListFragment : CloudsCardListFragment() {
    /**
     * Shares the parent fragment's view-model instance; requireParentFragment throws if no parent
     * fragment exists.
     */
    protected val cloudsBillingViewModel by viewModels<CloudsBillingViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )

    /** Field with subscription */
    private val plan: Subscription?
        get() = (this.arguments?.getSerializable(PLAN_ARG) as? Subscription)

    /**
     * Returns "" when the arguments hold no Subscription under PLAN_ARG.
     */
    override fun getCostString(): String {
        return plan?.let {
            getString(R.string.billing_refill_card_form_cost_2, it.price.toDouble().toMoney())
        } ?: ""
    }

    override fun getCostHintString(): String? {
        return null
    }

    /**
     * The bundle can carry a null plan; the key value matches
     * CloudsSubscribeCardFormFragment.PLAN_ARG, so that fragment's plan getter can read it.
     */
    override fun onFormClicked() {
        val result = bundleOf(PLAN_ARG to plan)
        setFragmentResult(FORM_REQUEST_KEY, result)
    }

    override fun onBuyClicked(cardData: PaymentCardData) {
        // With no plan, the buy tap does nothing.
        plan?.let {
            subscribe(it.id, cardData)
        }
    }

    /**
     * Subscribe for plan with [planId] and given params
     */
    abstract fun subscribe(planId: String, cardData: PaymentCardData)

    companion object {
        const val PLAN_ARG = "PLAN_ARG"
        const val FORM_REQUEST_KEY = "FORM_REQUEST_KEY"
    }
}
