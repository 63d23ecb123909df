/*
 * A LinkAction that ignores its link arguments and opens the top list at the Swipes LikeListType
 * through the host's navigator.
 */
package app.links

import android.app.Activity
import app.dramevia.LikeListType
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class OpenSwipesLinkAction(
    private val host: DeepLinkRouter,
    private val activity: Activity,
) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        host.navigator.openTopListPosition(activity, LikeListType.Swipes)
    }
}
