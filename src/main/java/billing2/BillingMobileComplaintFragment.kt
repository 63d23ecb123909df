/*
 * Shows a complaint form with phone number, SMS text, day, month, hour, minute, amount, a yes/no
 * money-out choice and a problem description, and sends it as a PostBillingMobileComplaintCommand.
 * onCreateView binds the views by hand and assigns the lateinit binding, so it must run before
 * onViewCreated reads it. A tap on send checks the required fields, sets loading and starts the
 * request with a PostComplaintCallback. That callback writes the outcome into the view model's
 * loading, success and error streams. Observers on those streams toggle the button, and then
 * either close the activity with a toast or hand the error to the transition manager.
 */
package billing2

import account.TransitionManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.BillingMobileComplaintBinding
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.commands.PostBillingMobileComplaintCommand
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.widgets.FrameWidget
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget

class BillingMobileComplaintFragment : ApplicationFragment() {
    /**
     * Assigned only in onCreateView, and only once every required view is found; reading it before
     * that throws an uninitialized-property error.
     */
    private lateinit var binding: BillingMobileComplaintBinding
    private val transitionDelegate = ServiceDelegate(TransitionManager::class.java)
    private val transition by transitionDelegate

    /**
     * Scoped to this fragment by viewModels(), so the streams and the callback's target outlive
     * configuration changes while the fragment exists.
     */
    private val viewModel by viewModels<BillingMobileComplaintViewModel>()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated with a null parent, so no container layout params apply; the root must be a
        // TextView or the cast throws.
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.billing_mobile_complaint_mobile_title)
        return ToolBarConfig(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached here; the fragment manager attaches the returned view.
        val root = inflater.inflate(
            R.layout.fragment_billing_mobile_complaint,
            container,
            false
        )
        // Id of the first required view that is not found in the layout
        var missingId = R.id.dayView
        // Each step records the id it is about to look up before the lookup, so a null result
        // leaves that id in missingId; e.g. if hourView is absent, the throw names R.id.hourView.
        val dayView = ViewBindings.findChildViewById<SelectWidget>(root, R.id.dayView)
        if (dayView != null) {
            missingId = R.id.hourView
            val hourView = ViewBindings.findChildViewById<TextInputWidget>(root, R.id.hourView)
            if (hourView != null) {
                missingId = R.id.minView
                val minView = ViewBindings.findChildViewById<TextInputWidget>(root, R.id.minView)
                if (minView != null) {
                    missingId = R.id.moneyOutView
                    val moneyOutView = ViewBindings.findChildViewById<SelectWidget>(root, R.id.moneyOutView)
                    if (moneyOutView != null) {
                        missingId = R.id.monthView
                        val monthView = ViewBindings.findChildViewById<SelectWidget>(root, R.id.monthView)
                        if (monthView != null) {
                            missingId = R.id.paymentAmountView
                            val paymentAmountView =
                                ViewBindings.findChildViewById<TextInputWidget>(root, R.id.paymentAmountView)
                            if (paymentAmountView != null) {
                                missingId = R.id.phoneNumberView
                                val phoneNumberView =
                                    ViewBindings.findChildViewById<TextInputWidget>(root, R.id.phoneNumberView)
                                if (phoneNumberView != null) {
                                    missingId = R.id.problemView
                                    val problemView =
                                        ViewBindings.findChildViewById<TextInputWidget>(root, R.id.problemView)
                                    if (problemView != null) {
                                        missingId = R.id.requestDateView
                                        val requestDateView =
                                            ViewBindings.findChildViewById<FrameWidget>(root, R.id.requestDateView)
                                        if (requestDateView != null) {
                                            missingId = R.id.requestTimeView
                                            val requestTimeView =
                                                ViewBindings.findChildViewById<FrameWidget>(root, R.id.requestTimeView)
                                            if (requestTimeView != null) {
                                                missingId = R.id.sendView
                                                val sendView =
                                                    ViewBindings.findChildViewById<PrimaryButtonL>(root, R.id.sendView)
                                                if (sendView != null) {
                                                    missingId = R.id.smsAnswerView
                                                    val smsAnswerView =
                                                        ViewBindings.findChildViewById<TextInputWidget>(
                                                            root,
                                                            R.id.smsAnswerView
                                                        )
                                                    if (smsAnswerView != null) {
                                                        // A root of any other type makes this cast throw
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        val layout = root as LinearLayout
                                                        binding = BillingMobileComplaintBinding(
                                                            layout,
                                                            dayView,
                                                            hourView,
                                                            minView,
                                                            moneyOutView,
                                                            monthView,
                                                            paymentAmountView,
                                                            phoneNumberView,
                                                            problemView,
                                                            requestDateView,
                                                            requestTimeView,
                                                            sendView,
                                                            smsAnswerView
                                                        )
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Day ids equal their labels, 1 through 31, for every month, so selectedId is sent as the
        // day without conversion.
        binding.dayView.items = ArrayList<Int>().apply { (1..31).forEach { add(it) } }
            .map { IdNameData(it, it.toString()) }
        // Month ids are the array index plus one, so the first name has id 1 and selectedId is a
        // 1-based month number.
        binding.monthView.items =
            resources.getStringArray(R.array.month_names).withIndex()
                .map { IdNameData(it.index + 1, it.value) }
        // These ids stay 0-based: the first entry of yes_no_2 gets id 0, which the send handler
        // turns into moneyOut = true.
        binding.moneyOutView.items =
            resources.getStringArray(R.array.yes_no_2).withIndex()
                .map { IdNameData(it.index, it.value) }
        // SMS text shows two lines and the problem text four, both aligned to the top, and
        // extractUi is set on both.
        binding.smsAnswerView.textGravity = Gravity.TOP
        binding.smsAnswerView.minLines = 2
        binding.smsAnswerView.maxLines = 2
        binding.smsAnswerView.extractUi = true
        binding.problemView.textGravity = Gravity.TOP
        binding.problemView.minLines = 4
        binding.problemView.maxLines = 4
        binding.problemView.extractUi = true
        // Validation stops at the first empty required field, so with phone and SMS both blank
        // only the phone field gets an error; blank means empty after trimming, so "   " fails.
        binding.sendView.setOnClickListener {
            val phoneNumber = binding.phoneNumberView.text?.trim()
            if (phoneNumber.isNullOrEmpty()) {
                binding.phoneNumberView.setError("Телефонный номер обязателен")
                return@setOnClickListener
            }

            val smsText = binding.smsAnswerView.text?.trim()
            if (smsText.isNullOrEmpty()) {
                binding.smsAnswerView.setError("Текст SMS обязателен")
                return@setOnClickListener
            }

            // Numeric fields fall back instead of showing an error: empty or non-numeric text such
            // as "9a" becomes 0, and a number is sent as typed, so "14" stays 14.
            val hour = binding.hourView.text?.toString()?.toIntOrNull() ?: 0
            val minute = binding.minView.text?.toString()?.toIntOrNull() ?: 0
            // With nothing selected, day and month both default to 1.
            val day = binding.dayView.selectedId?.toInt() ?: 1
            val month = binding.monthView.selectedId?.toInt() ?: 1
            val money = binding.paymentAmountView.text?.toString()?.toIntOrNull() ?: 0
            // true when the first choice (id 0) is selected or when nothing is selected, false for
            // any other id such as 1.
            val moneyOut = (binding.moneyOutView.selectedId?.toInt() ?: 0) == 0
            // Optional field: trimmed, and null only when the field text itself is null; a blank
            // field sends an empty string.
            val problem = binding.problemView.text?.trim()

            val command = PostBillingMobileComplaintCommand(
                phoneNumber.toString(),
                smsText.toString(),
                hour,
                minute,
                day,
                month,
                money,
                moneyOut,
                problem?.toString()
            )
            // Set before the request so the loading observer disables the button and it cannot be
            // tapped again while waiting.
            viewModel.loading.value = true
            // The callback keeps this same command so a failure can be parsed through
            // command.parseError.
            viewModel.coreTaborClient.request(viewModel, command, PostComplaintCallback(viewModel, command))
        }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and never reach
        // a stale binding.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.sendView.isEnabled = !isLoading
            binding.sendView.setLoading(isLoading)
        }
        // Resets the button, shows a toast and finishes the host activity, which closes the form.
        viewModel.success.observe(viewLifecycleOwner) { _ ->
            binding.sendView.isEnabled = true
            binding.sendView.setLoading(false)
            Toast.makeText(
                requireContext(),
                "Жалоба отправлена",
                Toast.LENGTH_LONG
            ).show()
            requireActivity().finish()
        }
        // Re-enables the button and keeps the entered values, so the user can send again.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            binding.sendView.isEnabled = true
            binding.sendView.setLoading(false)
            transition.showFragmentErrorText(
                this@BillingMobileComplaintFragment,
                error
            )
        }
        binding.phoneNumberView.resetErrorStateOnFocus = true
        binding.smsAnswerView.resetErrorStateOnFocus = true
        binding.paymentAmountView.resetErrorStateOnFocus = true
        // Changing day or month, or editing hour or minute, calls setError("") on both hour and
        // minute together, so these four controls share one reset.
        binding.dayView.setOnSelectListener { _ ->
            binding.hourView.setError("")
            binding.minView.setError("")
        }
        binding.monthView.setOnSelectListener { _ ->
            binding.hourView.setError("")
            binding.minView.setError("")
        }
        // One listener object serves both time fields.
        val timeErrorReset = object : TextInputWidget.OnEditListener {
            override fun onEdit(value: String) {
                binding.hourView.setError("")
                binding.minView.setError("")
            }
        }
        binding.hourView.setOnEditListener(timeErrorReset)
        binding.minView.setOnEditListener(timeErrorReset)
        // Picking a money-out option resets only this selector's own error.
        binding.moneyOutView.setOnSelectListener {
            binding.moneyOutView.setError("")
        }
        binding.problemView.resetErrorStateOnFocus = true
    }
}
