/*
 * Ignores link arguments and opens VIP settings through the navigator, passing false as its second
 * argument.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class VipSettingsLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {

    override fun execute(args: LinkArgumentList) {
        router.navigator.openVipSettings(activity, false)
    }
}
