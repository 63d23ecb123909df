/*
 * Opens the balance top-up screen through the fragment's purchase helper when clicked.
 */
package app.services

import android.view.View

class PurchaseClickListener(val owner: VipServiceBuyFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.purchaseHelper.openRefillScreen(owner.activity!!, null)
    }

}
