/*
 * Opens SettingsMainActivity with an extra naming the EmailChange fragment; link arguments are not
 * read.
 */
package app.links

import android.app.Activity
import android.content.Intent
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class EmailChangeLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {

    override fun execute(args: LinkArgumentList) {
        val intent = Intent(activity, SettingsMainActivity::class.java).apply {
            // Key and tag are plain string literals rather than shared constants, so renaming
            // either one needs the reading side changed too.
            putExtra("OPEN_FRAGMENT_TAG_ARG", "EmailChange")
        }
        activity.startActivity(intent)
    }
}
