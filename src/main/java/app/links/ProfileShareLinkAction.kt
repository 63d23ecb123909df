/*
 * Opens the user profile screen for the profile that profileRepository.getCurrentProfile returns,
 * so the target comes from app state rather than from the link arguments.
 */
package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class ProfileShareLinkAction(private val router: DeepLinkRouter, private val activity: Activity) : LinkAction {

    override fun execute(arguments: LinkArgumentList) {
        val activeProfile = router.navigator.profileRepository.getCurrentProfile()
        router.navigator.openUserProfileScreen(activity, activeProfile.id)
    }
}
