/*
 * Shows VIP purchase cards by filling in the hooks of CloudsSubscribeMainFragment. The list of
 * subscriptions comes from the view model's VIP flow. Each subscription becomes a card with a
 * formatted price and a currency label. A chosen card becomes a VIP purchase target keyed by its
 * id. The plan area shows VipBenefitsFragment, and each card title reuses the screen title.
 */
package app.vip

import androidx.fragment.app.Fragment
import app.billing.cards.CloudsCardUiConfig
import app.billing.cards.PurchaseTarget
import app.clouds.CloudsSubscribeMainFragment
import app.links.formatDecimalSmart
import kotlinx.coroutines.flow.StateFlow
import mint.dating.R
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.RepositoryResult

class VipBillingFragment : CloudsSubscribeMainFragment() {

    override fun getSubscriptionsFlow(): StateFlow<RepositoryResult<List<Subscription>>> =
        viewModel.vipSubscriptionsFlow

    override fun buildSubscriptionDetails(subscription: Subscription): PurchaseTarget {
        return PurchaseTarget.Vip(planId = subscription.id)
    }

    override fun buildSubscriptionItem(subscription: Subscription): CloudsCardUiConfig {
        // The price is converted to a Double and then formatted with formatDecimalSmart.
        return CloudsCardUiConfig(
            title = getTitle(),
            ctaLabel = getString(R.string.base_buy_vip),
            amount = subscription.price.toDouble().formatDecimalSmart(),
            currency = getString(R.string.clouds_card_form_currency)
        )
    }

    override fun createPlanListFragment(): Fragment {
        return VipBenefitsFragment()
    }

    override fun getTitle(): String {
        return getString(R.string.vip_status_purchase_title)
    }

}
