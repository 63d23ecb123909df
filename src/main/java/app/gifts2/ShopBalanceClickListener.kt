/*
 * Handles a click by asking the fragment's activityManager to open the profile for the gift's
 * userProfileId, passing true as the last argument.
 */
package app.gifts2

import android.view.View

class ShopBalanceClickListener(
    private val fragment: UserGiftFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val transitionManager = fragment.activityManager
        val requireActivity = fragment.requireActivity()
        transitionManager.openProfileInfo(
            requireActivity = requireActivity,
            userProfileId = fragment.viewModel.gift.userProfileId,
            true
        )
    }
}
