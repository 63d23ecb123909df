/*
 * Card-form payment screen for the top subscription: it reuses the base clouds card form, changing
 * only the button caption and sending the entered card details to subscribeTop.
 */
package ru.dalmenix.search2.activities.top

import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.clouds.CloudsSubscribeCardFormFragment
import ru.dalmenix.search2.data.Subscription

class CloudsTopSubscribeCardFormFragment : CloudsSubscribeCardFormFragment() {

    override fun getBuyButtonCaption(): String = getString(R.string.clouds_top_subscribe_button)

    override fun subscribe(planId: String, number: String, expDate: String, cvv: String, name: String, email: String, remember: Boolean) {
        cloudsBillingViewModel.subscribeTop(planId, number, expDate, cvv, name, email, remember)
    }

    companion object {
        fun create(plan: Subscription) = CloudsTopSubscribeCardFormFragment().apply {
            // The plan goes into the fragment arguments, so it survives fragment recreation.
            arguments = bundleOf("PLAN_ARG" to plan)
        }
    }

}
