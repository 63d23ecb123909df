package app.pririnor

import android.view.View
import account.TransitionManager

class GiftShareClickListener(val fragment: GiveGiftFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The router is read through the fragment's first delegated property, then the friends
        // screen opens with "gift".
        val routerDelegate =
            fragment.dataDelegate.getValue(GiveGiftFragment.delegatedProperties9[0]) as TransitionManager
        routerDelegate.openFriendsScreen(fragment.requireActivity(), "gift")
    }
}
