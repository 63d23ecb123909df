/*
 * Opens FeedsSettingsActivity from the given activity when the link is executed; the link
 * arguments and the router are not read, and each call issues a new startActivity.
 */
package app.links

import android.app.Activity
import android.content.Intent
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class FeedsSettingsLinkAction(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        activity.startActivity(
            Intent(activity, FeedsSettingsActivity::class.java)
        )
    }
}
