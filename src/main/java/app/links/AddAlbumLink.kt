/*
 * Opens AlbumsFragment through the router's navigator for the current profile, whatever arguments
 * the link carried.
 */
package app.links

import android.app.Activity
import albums.AlbumsFragment
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class AddAlbumLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {
    override fun execute(args: LinkArgumentList) {
        // The profile id is read from the repository at click time, not taken from the link.
        val profileId = router.navigator.profileRepository.getCurrentProfile().id
        router.navigator.openScreen(activity, AlbumsFragment.newInstance(profileId))
    }
}
