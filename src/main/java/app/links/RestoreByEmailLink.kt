package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// Link to the password restore by email
class RestoreByEmailLink(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    /**
     * Ignores the link arguments and opens the password restore screen, as the other restore
     * links do.
     */
    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openRestorePassword(activity)
    }
}
