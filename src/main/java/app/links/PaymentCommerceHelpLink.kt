/*
 * Sends the user to the refill screen through the router's navigator, passing null as its second
 * argument and ignoring the link arguments.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class PaymentCommerceHelpLink(
    private val router: DeepLinkRouter,
    private val activityContext: Activity
) : LinkAction {

    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openRefillScreen(activityContext, null)
    }
}
