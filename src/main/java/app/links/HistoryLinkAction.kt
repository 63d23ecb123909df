/*
 * Handles a link by opening a new BillingMainFragment through the router's navigator, with
 * SHOW_HISTORY set true and AFTER_SUCCESSFUL_PURCHASE set false.
 */
package app.links

import android.app.Activity
import android.os.Bundle
import billing2.BillingMainFragment
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class HistoryLinkAction(
    private val router: DeepLinkRouter,
    private val activity: Activity): LinkAction {

    override fun execute(args: LinkArgumentList) {
        router.navigator.openFragment(activity , BillingMainFragment().apply {
            // The bundle is attached before openFragment receives the fragment, and the link's own
            // arguments are never copied into it.
            arguments = Bundle().apply {
                putBoolean("SHOW_HISTORY", true)
                putBoolean("AFTER_SUCCESSFUL_PURCHASE", false)
            }
        })
    }
}
