/*
 * Ignores link arguments and opens the top list positioned at LikeListType.Likes in the given
 * activity.
 */
package app.links

import android.app.Activity
import app.dramevia.LikeListType
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class LikedLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {

    override fun execute(args: LinkArgumentList) {
        router.navigator.openTopListPosition(activity, LikeListType.Likes)
    }

}
