/*
 * Warns that the balance is too low for an action and offers a way to refill it. The missing
 * amount and an optional custom description are kept in the arguments Bundle. onCreateDialog reads
 * them into a solid-header TaborAlertDialog whose body is inflated from a layout. The refill
 * button hands the activity to mTransition and then closes the dialog.
 */
package ru.dalmenix.search2.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import mint.dating.R
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager
import android.app.Dialog

/**
 * Диалог оповещающий юзера о том, что пополнение баланса недостаточно для действия и предложить пополнить баланс.
 */
class NotEnoughBalanceDialogFragment : DialogFragment() {

    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Reads 0 when there are no arguments or no stored value; the setter creates the Bundle first,
     * so its !! cannot fail.
     */
    var notEnoughBalance: Int
        get() = arguments?.getInt(NOT_ENOUGH_BALANCE) ?: 0
        set(value) {
            if (arguments == null)
                arguments = Bundle()

            arguments!!.putInt(NOT_ENOUGH_BALANCE, value)
        }

    var text: String
        get() = arguments?.getString(TEXT) ?: ""
        set(value) {
            if (arguments == null)
                arguments = Bundle()

            arguments!!.putString(TEXT, value)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TaborAlertDialog(context!!)
        dialog.headerStyle = TaborAlertDialog.SOLID_HEADER
        dialog.title = getString(R.string.fragment_not_enough_balance_title)
        val view = LayoutInflater.from(context!!).inflate(R.layout.fragment_not_enough_balance, null)
        dialog.content = view

        dialog.content!!.findViewById<View>(R.id.refillButton).setOnClickListener {
            onRefillButton()
        }

        dialog.content!!.findViewById<TextView>(R.id.costNotEnoughText).text = notEnoughBalance.toString()
        // An empty or unset text falls back to the default description string.
        dialog.content!!.findViewById<TextView>(R.id.tvDescription).text = if (TextUtils.isEmpty(text))
            getString(R.string.fragment_not_enough_balance_text)
        else
            text
        // All four sides are passed explicitly, so the body gets zero padding instead of the
        // dimension defaults.
        dialog.setContentPadding(0, 0, 0, 0)
        return dialog
    }

    private fun onRefillButton() {
        // When the fragment is not attached to an activity, the click does nothing and the dialog
        // stays open.
        if (activity != null) {
            mTransition.openBalanceRefill(activity!!)
            dismiss()
        }
    }

    companion object {
        private const val NOT_ENOUGH_BALANCE = "NOT_ENOUGH_BALANCE"
        private const val TEXT = "TEXT"
    }
}
