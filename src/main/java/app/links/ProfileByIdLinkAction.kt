/*
 * Opens the profile named by the link's profileId argument, read as a Long, through the router's
 * navigator, passing true as the third argument.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class ProfileByIdLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity,
) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        val profileId = arguments.getAsLong("profileId")
        router.navigator.openProfileInfo(activity, profileId, true)
    }
}
