/*
 * Zero-argument callback for one guest entry. When isAuthorized is true, it opens the guest VIP
 * purchase screen through the fragment's delegated transition property; otherwise it opens that
 * guest's profile by id.
 */
package app.guest.callbacks

import account.TransitionManager
import ru.dalmenix.search2.data.GuestData

class GuestActionCallback(
    @JvmField val isAuthorized: Boolean,
    @JvmField val fragment: GuestListFragment,
    @JvmField val guest: GuestData,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (isAuthorized) {
            val thisRef = GuestListFragment.delegatedProperties[0]
            (fragment.transition.getValue(thisRef) as TransitionManager).openGuestVipPurchase(fragment.requireActivity())
        } else {
            fragment.openProfile(guest.profileData.id)
        }
        return Unit
    }
}
