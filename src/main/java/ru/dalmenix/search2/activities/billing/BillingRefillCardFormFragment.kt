/*
 * Builds and runs the bank-card form used to pay for a plan chosen in the enclosing
 * BillingRefillCardFragment. On view creation it fills the cost labels from the parent's plan,
 * loads the expiry month and year pickers, wires help dialogs and buttons, subscribes to the view
 * model's events and asks it for the user's e-mail. Pressing buy validates every field, packs the
 * number, MMYY date and CVV into a CPCard and hands it to the view model. A redirect event opens a
 * 3-D Secure web screen whose result returns through onActivityResult. Success from either path
 * resets the parent to plan selection and switches the nearest BillingMainFragment ancestor to its
 * history.
 */
package ru.dalmenix.search2.activities.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import mint.dating.R
import org.joda.time.LocalDate
import ru.quasavia.sdk.cp_card.CPCard
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.toMoney
import ru.dalmenix.search2.widgets.ButtonWidget
import ru.dalmenix.search2.widgets.CheckBoxWidget
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget
import ru.dalmenix.search2.widgets.adapters.GroupCardTextWatcher
import java.util.Locale

/**
 * Lives as a child of BillingRefillCardFragment, whose plan it reads on creation and again at
 * purchase time; as any other child it shows no cost and buyAction returns without buying.
 */
class BillingRefillCardFormFragment : ApplicationFragment() {
    companion object {
        /**
         * Passed to the 3-D Secure web screen and matched again in onActivityResult to recognise
         * that screen's result.
         */
        const val WEB_3DS_REQUEST_CODE: Int = 1
    }

    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by viewModels<BillingRefillCardFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing_refill_card_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = parentFragment as? BillingRefillCardFragment
        // Non-rouble plans show the price in their own currency with the rouble amount as a
        // visible hint, while rouble plans show only the rouble amount and hide the hint; with no
        // plan both labels keep their layout text.
        card?.plan?.also { plan ->
            if (plan.currency != "rub") {
                view?.findViewById<TextView>(R.id.costView)?.also {
                    // The currency code is uppercased for display, so a currency of "usd" is shown
                    // as "USD" next to the formatted price.
                    it.text = getString(R.string.billing_refill_card_form_cost_currency, plan.price.toMoney(), plan.currency.uppercase(Locale.getDefault()))
                }
                view?.findViewById<TextView>(R.id.costHintView)?.also {
                    it.text = getString(R.string.billing_refill_card_form_cost_currency_hint, plan.rub.toMoney())
                }
                view?.findViewById<TextView>(R.id.costHintView)?.also {
                    it.visibility = View.VISIBLE
                }
            } else {
                view?.findViewById<TextView>(R.id.costView)?.also {
                    it.text = getString(R.string.billing_refill_card_form_cost, plan.rub.toMoney())
                }
                view?.findViewById<TextView>(R.id.costHintView)?.also {
                    it.visibility = View.GONE
                }
            }
        }
        // Validation later compares this field's length with 16, so it counts every character this
        // watcher leaves in the text, not only digits.
        requireView().findViewById<EditText>(R.id.numberView).addTextChangedListener(GroupCardTextWatcher())
        requireView().findViewById<EditText>(R.id.nameView).filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        // Month ids are zero-based array positions, so the first name gets id 0; buyAction and the
        // past-month check add 1 to get the calendar month. If the context is gone the picker gets
        // an empty list.
        view?.findViewById<SelectWidget>(R.id.monthSelectView)?.also { widget ->
            widget.setItems(context?.resources?.getStringArray(R.array.month_names_i)?.mapIndexed { index, s ->
                IdNameData(index, s)
            } ?: emptyList())
        }
        view?.findViewById<SelectWidget>(R.id.yearSelectView)?.also { widget ->
            widget.setItems((LocalDate.now().year..(LocalDate.now().year + 11)).map { IdNameData(it, it.toString()) })
        }
        view?.findViewById<LinearLayout>(R.id.backView)?.also {
            it.setOnClickListener {
                (parentFragment as? BillingRefillCardFragment)?.showSelectPlan()
            }
        }
        view?.findViewById<ButtonWidget>(R.id.buyView)?.also {
            it.setOnClickListener { buyAction() }
        }
        requireView().findViewById<ImageView>(R.id.numberQuestionView).setOnClickListener {
            showHelpDialog(R.string.billing_refill_card_help_number_header, R.string.billing_refill_card_help_number_text, R.drawable.ui_card_number)
        }
        requireView().findViewById<ImageView>(R.id.expDateQuestionView).setOnClickListener {
            showHelpDialog(R.string.billing_refill_card_help_exp_date_header, R.string.billing_refill_card_help_exp_date_text, R.drawable.ui_card_date)
        }
        requireView().findViewById<ImageView>(R.id.cvvQuestionView).setOnClickListener {
            showHelpDialog(R.string.billing_refill_card_help_cvv_header, R.string.billing_refill_card_help_cvv_text, R.drawable.ui_card_cvv)
        }
        // Observers are attached before fetchEmail runs, so the e-mail it produces has a listener
        // to fill the field.
        bindViewModel()
        removeErrorStatesWhenEditing()
        viewModel.fetchEmail()
    }

    private fun bindViewModel() {
        // The redirect payload goes straight to the web screen under WEB_3DS_REQUEST_CODE; its
        // outcome is handled in onActivityResult, not by another view model event.
        viewModel.redirectEvent.observe(viewLifecycleOwner) {
            transition.openWeb3DSUrl(this, it, WEB_3DS_REQUEST_CODE)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborError(this, it)
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            finishFragment()
        }
        viewModel.failureEvent.observe(viewLifecycleOwner) {
            transition.openMessageError(requireContext(), getString(R.string.billing_refill_card_form_failure))
        }
        viewModel.buyingLive.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading, so the overlay is hidden.
            setLoadingOverlayViewVisibility(it == true)
        }
        // A null e-mail from the view model is written as an empty string; a null field text skips
        // the prefill entirely.
        viewModel.emailEvent.observe(viewLifecycleOwner) { email ->
            view?.findViewById<TextInputWidget>(R.id.emailView)?.also { emailView ->
                val emailText = emailView.text
                // Only prefill the e-mail when the user hasn't typed one yet
                if (emailText != null && emailText.isEmpty()) {
                    emailView.setText(email ?: "")
                }
            }
        }
    }

    /**
     * Inflates a custom layout into an AlertDialog, fills its header, body and card picture from
     * the given resources, and lets the close icon dismiss it; the dialog is created before the
     * listener so that listener can reference it.
     */
    private fun showHelpDialog(@StringRes header: Int, @StringRes text: Int, @DrawableRes card: Int) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.fragment_billing_refill_card_help_dialog, null)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        val headerView = dialogView.findViewById<TextView>(R.id.headerView)
        val textView = dialogView.findViewById<TextView>(R.id.textView)
        val cardView = dialogView.findViewById<ImageView>(R.id.cardView)
        val closeView = dialogView.findViewById<ImageView>(R.id.closeView)
        headerView.text = getString(header)
        textView.text = getString(text)
        cardView.setImageResource(card)
        closeView.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled 3-D Secure screen shows its MESSAGE_EXTRA text only if one was returned,
        // then returns early so the superclass never sees this result.
        if (requestCode == WEB_3DS_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            data?.also { intent ->
                intent.getStringExtra("MESSAGE_EXTRA")?.also {
                    transition.openMessageNotify(this, it)
                }
            }
            return
        }
        // A successful 3-D Secure result shows the refill message and finishes the form, then
        // still falls through to the superclass call below, as do all other request codes.
        if (requestCode == WEB_3DS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.balance_refill_success)
            transition.openMessageNotify(this, message)
            finishFragment()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * First returns the parent card fragment to plan selection, then walks up the fragment chain
     * and switches only the nearest BillingMainFragment ancestor to history; if none exists the
     * walk ends at the root with nothing switched.
     */
    private fun finishFragment() {
        (parentFragment as? BillingRefillCardFragment)?.showSelectPlan()
        var parent = parentFragment
        while (parent != null) {
            if (parent is BillingMainFragment) {
                parent.selectHistory()
                break
            }
            parent = parent.parentFragment
        }
    }

    private fun buyAction() {
        // Runs validation with error states shown, so a rejected press marks every failing field
        // before returning.
        if (!validateFields()) return
        val plan = (parentFragment as? BillingRefillCardFragment)?.plan ?: return
        // Each required view is checked for presence before the requireView lookups below, so a
        // missing view ends the purchase quietly instead of throwing.
        if (getView()?.findViewById<EditText>(R.id.numberView) == null) return
        if (getView()?.findViewById<SelectWidget>(R.id.monthSelectView) == null) return
        if (getView()?.findViewById<SelectWidget>(R.id.yearSelectView) == null) return
        if (getView()?.findViewById<EditText>(R.id.nameView) == null) return
        if (getView()?.findViewById<EditText>(R.id.cvvView) == null) return
        if (getView()?.findViewById<TextInputWidget>(R.id.emailView) == null) return
        if (getView()?.findViewById<CheckBoxWidget>(R.id.saveView) == null) return
        // Expiry date is passed as MMYY
        val expDateMonthFormatted = String.format("%02d", requireView().findViewById<SelectWidget>(R.id.monthSelectView).selectedId + 1)
        // Drops the first two characters of the year id, so a four-digit year keeps its last two
        // digits and joined with "03" gives a four-character MMYY string.
        val expDateYearFormatted = requireView().findViewById<SelectWidget>(R.id.yearSelectView).selectedId.toString().substring(2)
        val cardNumber = requireView().findViewById<EditText>(R.id.numberView).text.toString()
        val date = "$expDateMonthFormatted$expDateYearFormatted"
        val cvv = requireView().findViewById<EditText>(R.id.cvvView).text.toString()
        // Any exception in this block, whether from the CPCard constructor or from the later
        // calls, is shown as an invalid card number error.
        try {
            val card = CPCard(cardNumber, date, cvv)
            val connectionNotifyMessage = getString(R.string.billing_refill_card_bank_connection_notify)
            // The bank-connection notice is shown before buy is called, and only after the CPCard
            // was built without throwing.
            transition.openMessageNotify(this, connectionNotifyMessage)
            val name = requireView().findViewById<EditText>(R.id.nameView).text.toString()
            val email = requireView().findViewById<TextInputWidget>(R.id.emailView).text
            // The e-mail is passed exactly as the field holds it, and the save checkbox decides
            // whether the card is kept.
            viewModel.buy(plan, card, name, email, requireView().findViewById<CheckBoxWidget>(R.id.saveView).isChecked)
        } catch (exception: Exception) {
            requireView().findViewById<EditText>(R.id.numberView).setBackgroundResource(R.drawable.widget_text_input_error)
            requireView().findViewById<TextView>(R.id.numberErrorView).setText(R.string.billing_refill_card_form_number_invalid_error)
            requireView().findViewById<TextView>(R.id.numberErrorView).visibility = View.VISIBLE
        }
    }

    /**
     * Every edit or selection re-runs validation with error display off, so fields that become
     * valid lose their error look while fields still invalid are not newly marked until the next
     * buy press.
     */
    private fun removeErrorStatesWhenEditing() {
        requireView().findViewById<EditText>(R.id.numberView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateFields(false)
            }
        })
        requireView().findViewById<EditText>(R.id.nameView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateFields(false)
            }
        })
        requireView().findViewById<EditText>(R.id.cvvView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateFields(false)
            }
        })
        requireView().findViewById<SelectWidget>(R.id.monthSelectView).setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(id: Int) {
                validateFields(false)
            }
        })
        requireView().findViewById<SelectWidget>(R.id.yearSelectView).setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(id: Int) {
                validateFields(false)
            }
        })
    }

    /**
     * Returns true only if the number is non-empty and at least 16 characters, a month and a year
     * are selected, name and CVV are non-empty, and the month is not already past in the current
     * year. Passing fields always clear their error state; with setupErrorStates false, failing
     * fields leave their current look unchanged.
     */
    private fun validateFields(setupErrorStates: Boolean = true): Boolean {
        var valid = true
        // Month and year share one error label; this flag stops a valid year from hiding the label
        // that an unselected month has just shown.
        var hasDateValidationFailures = false
        if (requireView().findViewById<EditText>(R.id.numberView).text.isEmpty()) {
            if (setupErrorStates) {
                requireView().findViewById<EditText>(R.id.numberView).setBackgroundResource(R.drawable.widget_text_input_error)
                requireView().findViewById<TextView>(R.id.numberErrorView).setText(R.string.billing_refill_card_form_number_error)
                requireView().findViewById<TextView>(R.id.numberErrorView).visibility = View.VISIBLE
            }
            valid = false
        } else if (requireView().findViewById<EditText>(R.id.numberView).text.length < 16) {
            if (setupErrorStates) {
                requireView().findViewById<EditText>(R.id.numberView).setBackgroundResource(R.drawable.widget_text_input_error)
                requireView().findViewById<TextView>(R.id.numberErrorView).setText(R.string.billing_refill_card_form_number_invalid_error)
                requireView().findViewById<TextView>(R.id.numberErrorView).visibility = View.VISIBLE
            }
            valid = false
        } else {
            // Clearing happens whatever setupErrorStates is, which is what lets the editing
            // listeners remove errors without ever adding them.
            requireView().findViewById<EditText>(R.id.numberView).setBackgroundResource(R.drawable.widget_text_input)
            requireView().findViewById<TextView>(R.id.numberErrorView).visibility = View.GONE
        }
        if (requireView().findViewById<SelectWidget>(R.id.monthSelectView).selectedId == -1) {
            if (setupErrorStates) {
                requireView().findViewById<SelectWidget>(R.id.monthSelectView).setHoldErrorState(true)
                requireView().findViewById<TextView>(R.id.expDateErrorView).visibility = View.VISIBLE
            }
            hasDateValidationFailures = true
            valid = false
        } else {
            requireView().findViewById<SelectWidget>(R.id.monthSelectView).setHoldErrorState(false)
            requireView().findViewById<TextView>(R.id.expDateErrorView).visibility = View.GONE
        }
        // If the month is selected and the year is not, the month branch has already hidden the
        // shared label, and it is shown again here only when error display is on.
        if (requireView().findViewById<SelectWidget>(R.id.yearSelectView).selectedId == -1) {
            if (setupErrorStates) {
                requireView().findViewById<SelectWidget>(R.id.yearSelectView).setHoldErrorState(true)
                requireView().findViewById<TextView>(R.id.expDateErrorView).visibility = View.VISIBLE
            }
            valid = false
        } else {
            requireView().findViewById<SelectWidget>(R.id.yearSelectView).setHoldErrorState(false)
            if (!hasDateValidationFailures) {
                requireView().findViewById<TextView>(R.id.expDateErrorView).visibility = View.GONE
            }
        }
        if (requireView().findViewById<EditText>(R.id.nameView).text.isEmpty()) {
            if (setupErrorStates) {
                requireView().findViewById<EditText>(R.id.nameView).setBackgroundResource(R.drawable.widget_text_input_error)
                requireView().findViewById<TextView>(R.id.ownerErrorView).visibility = View.VISIBLE
            }
            valid = false
        } else {
            requireView().findViewById<EditText>(R.id.nameView).setBackgroundResource(R.drawable.widget_text_input)
            requireView().findViewById<TextView>(R.id.ownerErrorView).visibility = View.GONE
        }
        if (requireView().findViewById<EditText>(R.id.cvvView).text.isEmpty()) {
            if (setupErrorStates) {
                requireView().findViewById<EditText>(R.id.cvvView).setBackgroundResource(R.drawable.widget_text_input_error)
                requireView().findViewById<TextView>(R.id.cvvErrorView).visibility = View.VISIBLE
            }
            valid = false
        } else {
            requireView().findViewById<EditText>(R.id.cvvView).setBackgroundResource(R.drawable.widget_text_input)
            requireView().findViewById<TextView>(R.id.cvvErrorView).visibility = View.GONE
        }
        try {
            // Reject an expiry month that is already past in the current year
            val expDateMonth = requireView().findViewById<SelectWidget>(R.id.monthSelectView).selectedId + 1
            val expDateYear = requireView().findViewById<SelectWidget>(R.id.yearSelectView).selectedId
            // Only the current year can hold a past month: if the current month is 5 and index 2
            // is selected for this year, 5 > 3 fails validation, while month 5 itself still
            // passes.
            if (LocalDate.now().year == expDateYear && LocalDate.now().monthOfYear > expDateMonth) {
                if (setupErrorStates) {
                    // Marks the month picker again even if its selection branch above had just
                    // cleared it, because a selected month can still be in the past.
                    requireView().findViewById<SelectWidget>(R.id.monthSelectView).setHoldErrorState(true)
                    requireView().findViewById<TextView>(R.id.expDateErrorView).visibility = View.VISIBLE
                }
                valid = false
            }
        } catch (exception: Exception) {}
        return valid
    }
}
