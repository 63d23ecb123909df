package app.pririnor

import android.view.View
import account.TransitionManager

class GiftShareClickListener(val fragment: GiveGiftFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The friends screen opens through the fragment's router, with "gift".
        val routerDelegate: TransitionManager = fragment.transition
        routerDelegate.openFriendsScreen(fragment.requireActivity(), "gift")
    }
}
