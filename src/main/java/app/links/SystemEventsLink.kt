package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// Link to the system events
class SystemEventsLink(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    /**
     * Ignores the link arguments; openNotifications opens the system events screen.
     */
    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openNotifications(activity)
    }
}
