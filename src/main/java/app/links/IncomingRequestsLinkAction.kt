package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class IncomingRequestsLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity,
    private val profileKey: String
) : LinkAction {
    /**
     * Link arguments are ignored; opens the friends screen, whose second tab holds the incoming
     * friend requests, passing profileKey, which the router fills with its source.
     */
    override fun execute(args: LinkArgumentList) {
        router.navigator.openFriendsScreen(activity, profileKey)
    }
}
