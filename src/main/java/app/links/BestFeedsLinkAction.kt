package app.links

import android.app.Activity
import ru.dalmenix.search2.activities.feeds.best.feeds.BestFeedsFragment
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class BestFeedsLinkAction(
    private val router: DeepLinkRouter,
    private val activityContext: Activity
) : LinkAction {

    override fun execute(arguments: LinkArgumentList) {
        // Opens a new best-posts feed on every call; the link arguments are ignored.
        router.navigator.openScreen(activityContext, BestFeedsFragment())
    }
}
