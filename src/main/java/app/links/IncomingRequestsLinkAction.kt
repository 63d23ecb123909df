package app.links

import android.app.Activity
import features.friends.RequestFilters
import features.friends.RequestFilterType
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class IncomingRequestsLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity,
    private val profileKey: String
) : LinkAction {
    /**
     * Link arguments are ignored; opens the incoming friend requests for profileKey, which the
     * router fills with its source.
     */
    override fun execute(args: LinkArgumentList) {
        val requestFilters = RequestFilters.create(RequestFilterType.IncomingRequests, profileKey)
        router.navigator.openScreen(activity, requestFilters)
    }
}
