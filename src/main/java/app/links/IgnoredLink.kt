package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class IgnoredLink(
    private val router: DeepLinkRouter,
    private val activity: Activity,
    private val profileKey: String
) : LinkAction {
    /**
     * Link arguments and profileKey are ignored; opens the list of ignored users.
     */
    override fun execute(args: LinkArgumentList) {
        router.navigator.openBlacklist(activity)
    }
}
