/*
 * Routes this link to the refill screen through the navigator, passing null and reading no link
 * arguments.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class PaymentWmLink(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openRefillScreen(activity, null)
    }
}
