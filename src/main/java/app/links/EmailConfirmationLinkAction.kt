/*
 * Opens EmailConfirmationActivity from the given activity, passing the link's email_code argument
 * as the EMAIL_CODE_EXTRA extra. The other link arguments and the router are not used.
 */
package app.links

import android.app.Activity
import android.content.Intent
import ru.dalmenix.search.activities.settings.email_changing.EmailConfirmationActivity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class EmailConfirmationLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity,
) : LinkAction {
    override fun execute(arguments: LinkArgumentList) {
        val code = arguments.getAsString("email_code")
        activity.startActivity(Intent(activity, EmailConfirmationActivity::class.java).apply {
            putExtra("EMAIL_CODE_EXTRA", code)
        })
    }
}
