/*
 * Base for card-entry fragments that buy a cloud subscription. It reads the Subscription plan from
 * its arguments, shows the plan price as the cost line and passes the entered card fields, with
 * the plan id, to the subclass's subscribe.
 */
package ru.dalmenix.search2.activities.clouds

import androidx.fragment.app.viewModels

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.billing.CloudsCardFormFragment
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.toMoney

abstract class CloudsSubscribeCardFormFragment : CloudsCardFormFragment() {
    /**
     * Scoped to the parent fragment, so sibling fragments share this instance;
     * requireParentFragment throws on first access if there is no parent fragment.
     */
    protected val cloudsBillingViewModel by viewModels<CloudsBillingViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory },
    )

    /** Field with subscription */
    val plan: Subscription?
        get() = (this.arguments?.getSerializable(PLAN_ARG) as? Subscription)

    /**
     * The getter re-reads the arguments on each call; with no arguments, no PLAN_ARG entry or a
     * value that is not a Subscription, plan is null and the cost line is "".
     */
    override fun getCostString(): String {
        return plan?.let {
            getString(R.string.billing_refill_card_form_cost_2, it.price.toDouble().toMoney())
        } ?: ""
    }

    override fun getCostHintString(): String? {
        return null
    }

    override fun onBuyClicked(
        number: String,
        expDate: String,
        cvv: String,
        name: String,
        email: String,
        remember: Boolean,
    ) {
        // When plan is null the tap is ignored and subscribe is never called.
        plan?.let { plan ->
            subscribe(plan.id, number, expDate, cvv, name, email, remember)
        }
    }

    /**
     * Subscribe for plan with [planId] and given params
     */
    abstract fun subscribe(
        planId: String,
        number: String,
        expDate: String,
        cvv: String,
        name: String,
        email: String,
        remember: Boolean,
    )

    companion object {
        const val PLAN_ARG = "PLAN_ARG"
    }
}
