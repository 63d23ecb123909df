/*
 * Opens the info screen for the bound profile id through the adapter's user service, using the
 * adapter's activity, when clicked.
 */
package app.photos

import android.view.View
import ru.dalmenix.search2.activities.photos.PhotoVotesActivity
import ru.dalmenix.search2.data.ProfileData

class ProfileVoteClickListener(
    private val owner: PhotoVotesAdapter.VoteViewHolder,
    private val profile: ProfileData
): View.OnClickListener {

    override fun onClick(view: View) {
        owner.adapter.userService.openProfileInfo(owner.adapter.activity, profile.id, true)
    }
}
