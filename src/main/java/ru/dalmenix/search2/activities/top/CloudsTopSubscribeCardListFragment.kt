/*
 * Saved-card payment screen for the top subscription: the base clouds card list fragment with its
 * own button caption, sending the plan id and chosen PaymentCardData to subscribeTop.
 */
package ru.dalmenix.search2.activities.top

import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.clouds.CloudsSubscribeCardListFragment
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.data.Subscription

class CloudsTopSubscribeCardListFragment : CloudsSubscribeCardListFragment() {

    override fun getBuyButtonCaption(): String = getString(R.string.clouds_top_subscribe_button)

    override fun subscribe(planId: String, cardData: PaymentCardData) {
        cloudsBillingViewModel.subscribeTop(planId, cardData)
    }

    companion object {
        fun create(plan: Subscription) = CloudsTopSubscribeCardListFragment().apply {
            // Uses the same PLAN_ARG key as the card form screen.
            arguments = bundleOf("PLAN_ARG" to plan)
        }
    }

}
