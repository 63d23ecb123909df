/*
 * A LinkAction that ignores its link arguments and opens the refill screen through the host's
 * navigator, passing null.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

internal class OpenDefaultLinkAction(
    private val host: DeepLinkRouter,
    private val activity: Activity,
) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        host.navigator.openRefillScreen(activity, null)
    }
}
