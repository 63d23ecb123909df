package app.links

import android.app.Activity
import android.content.Intent
import ru.dalmenix.search.activities.profile.EditProfileMainActivity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class ProfileEditLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {

    /** Opens the owner's profile editor; the link arguments are not read. */
    override fun execute(args: LinkArgumentList) {
        activity.startActivity(Intent(activity, EditProfileMainActivity::class.java))
    }
}
