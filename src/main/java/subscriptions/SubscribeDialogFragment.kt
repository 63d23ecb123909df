/*
 * Fills in the shared clouds subscription screen for the top subscription. It takes the top
 * subscriptions flow from the view model and maps each subscription to a Top purchase target by
 * its id. It also builds each subscription's card from string resources and the formatted price,
 * and uses the top plans fragment as the plan list.
 */
package subscriptions

import app.ads.ListenerMarker
import app.ads.ScreenMarker
import android.content.Context
import androidx.fragment.app.Fragment
import app.billing.cards.CloudsCardUiConfig
import app.billing.cards.PurchaseTarget
import app.clouds.CloudsSubscribeMainFragment
import kotlinx.coroutines.flow.Flow
import mint.dating.R
import app.top.plans.CloudsTopSubscribePlansFragment
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.RepositoryResult
import app.links.formatDecimalSmart

class SubscribeDialogFragment : CloudsSubscribeMainFragment(),
    ListenerMarker,
    ScreenMarker {
    override fun buildSubscriptionDetails(subscription: Subscription): PurchaseTarget {
        return PurchaseTarget.Top(subscription.id)
    }

    override fun buildSubscriptionItem(subscription: Subscription): CloudsCardUiConfig {
        val title = getString(R.string.clouds_top_subscribe_title)
        // The adaptive title is the same string that getTitle picks for large font scales.
        val adaptiveTitle = getString(R.string.service_profile_up_text)
        val ctaLabel = getString(R.string.clouds_top_subscribe_button)
        val hint = getString(R.string.profileUpText)
        // The price is converted to Double and then formatted with formatDecimalSmart for display.
        val amount = subscription.price.toDouble()
            .formatDecimalSmart()
        val currency = getString(R.string.clouds_card_form_currency)
        return CloudsCardUiConfig(
            title = title,
            ctaLabel = ctaLabel,
            amount = amount,
            currency = currency,
            hint = hint,
            adaptiveTitle = adaptiveTitle
        )
    }



    override fun createPlanListFragment(): Fragment {
        CloudsTopSubscribePlansFragment.Companion.run {  }
        return CloudsTopSubscribePlansFragment()
    }

    override fun getSubscriptionsFlow(): Flow<RepositoryResult<List<Subscription>>> =
        viewModel.topSubscriptionsFlow

    /**
     * The cut-off is strictly above 1.2: a font scale of 1.3 picks the profile-up text, while 1.2
     * or 1.0 keeps the clouds top title.
     */
    override fun getTitle(): String {
        var context: Context? = requireContext()
        var fontScale = context!!.resources.configuration.fontScale
        // Large font scales get the shorter title
        return getString(
            if (fontScale > 1.2f) R.string.service_profile_up_text else R.string.clouds_top_subscribe_title
        )
    }
}
