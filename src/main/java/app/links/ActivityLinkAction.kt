/*
 * Handles a link by opening the refill screen through the router's navigator, with no extra
 * argument and ignoring the link's arguments.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class ActivityLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity): LinkAction {

    override fun execute(args: LinkArgumentList) {
        router.navigator.openRefillScreen(activity, null)
    }
}
