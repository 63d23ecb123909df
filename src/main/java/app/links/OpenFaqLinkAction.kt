/*
 * A LinkAction that reads the integer "id" link argument and opens the FAQ screen for that id,
 * titled with the localized FAQ title string.
 */
package app.links

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

internal class OpenFaqLinkAction(
    private val host: DeepLinkRouter,
    private val activity: Activity,
) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        val id = arguments.getAsInteger("id")
        host.navigator.openFaqScreen(
            activity, activity.getString(R.string.faq_title), id,
        )
    }
}
