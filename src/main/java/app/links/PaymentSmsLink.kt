package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// Link to the balance refill with payment type sms
class PaymentSmsLink(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    /**
     * Ignores the link arguments and opens the refill screen with null, as the other payment type
     * links do; the refill screen offers every payment method itself.
     */
    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openRefillScreen(activity, null)
    }
}
