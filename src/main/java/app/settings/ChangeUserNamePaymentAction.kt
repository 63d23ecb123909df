/*
 * When a paid name change fails for lack of funds, shows a service dialog with the amount still
 * missing.
 */
package app.settings

import account.PaidServicesManager
import dialogs.GenericDialog

internal class ChangeUserNamePaymentAction(private val owner: SettingsUsernameFragment) : PaidServicesManager.InsufficientFundsListener {
    override fun onInsufficientFunds() {
        // For example, a cost of 100 and a balance of 30 give 70.
        val cost = owner.prices!!.changeUserName[0].cost - owner.currentProfile.profileInfo.balance

        val dialog = GenericDialog.newInstance(GenericDialog.Type.SERVICE, cost, null)

        dialog.show(owner.parentFragmentManager, null)
    }
}
