package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// Link from the password change e-mail
class RestorePasswordLinkAction(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {
    /**
     * Opens the password restore screen, as the other restore links do; the restore screens ask
     * for the code themselves, so the link's code and uid are not read.
     */
    override fun execute(arguments: LinkArgumentList) {
        router.navigator.openRestorePassword(activity)
    }
}
