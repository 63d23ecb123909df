/*
 * Handles the change-username tap. Unless the change is free, it needs loaded prices and a balance
 * of at least the first changeUserName cost. Otherwise it shows an error or a buy dialog and
 * stops.
 */
package app.settings

import android.view.View
import app.dialog.BuyDialog
import mint.dating.R

class ChangeUsernameClickListener(
    val f: SettingsUsernameFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that arrive after the view is gone are ignored.
        if (f.view == null) return
        val mayChangeUserNameFree = f.viewModel.profileInfo.mayChangeUserNameFree
        if (!mayChangeUserNameFree) {
            if (f.prices == null) {
                f.profileService.showErrorRes(f.requireActivity(), R.string.settings_change_username_can_t_retrieve_price)
                return
            } else if (f.viewModel.profileInfo.balance < f.prices!!.changeUserName[0].cost) {
                BuyDialog.newInstance(BuyDialog.PurchaseType.SERVICE, f.prices!!.changeUserName[0].cost, null).show(f.parentFragmentManager, null)
                return
            }
        }
        val username = f.binding.description.text
        f.profileListeners!!.onChangeUserName(username, mayChangeUserNameFree)
    }
}
