/*
 * Opens the target user's profile info, the same call the avatar photo click makes.
 */
package fragment.lambdas

import android.view.View

class OpenProfileClickListener(private val fragment: CreateHeartOfferFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.transition
            .openProfileInfo(fragment.requireActivity(), fragment.targetUserId, true)
    }

}
