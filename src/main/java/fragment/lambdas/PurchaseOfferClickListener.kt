/*
 * A click on the bottom new couples container calls transition.openBlockedUsers with the
 * fragment's activity.
 */
package fragment.lambdas

import android.view.View

class PurchaseOfferClickListener(private val fragment: CreateHeartOfferFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.transition.openBlockedUsers(fragment.requireActivity())
    }
}
