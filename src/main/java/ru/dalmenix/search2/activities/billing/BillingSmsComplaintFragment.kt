/*
 * Collects an SMS billing complaint through pickers and text fields, checks every field, and hands
 * a MobileSmsComplaintData to the view model for sending. onViewCreated fills the pickers, sets up
 * the multi-line inputs, wires the send button and observes the view model's sending state,
 * success event and error event. removeInvalidStateWhenEdit clears error markers as the user
 * changes a field. sendComplaint runs validateFields first and builds the request only when it
 * passes, because the request's number parsing and date building depend on those checks.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBillingSmsComplaintBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.common.MobileSmsComplaintData
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.TextInputWidget

class BillingSmsComplaintFragment : ApplicationFragment() {
    private lateinit var binding: FragmentBillingSmsComplaintBinding
    private val viewModel: BillingSmsComplaintViewModel by viewModels()
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateToolBarContent(inflater: LayoutInflater): ToolBarConfig {
        val textView = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        textView.setText(R.string.billing_mobile_complaint_sms_title)
        return ToolBarConfig(content = textView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBillingSmsComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.countryView.items = CountryMap.instance().idNameDatas().toList()

        // Day ids equal the day number, from 1 to 31 for every month, so impossible dates such as
        // 31 April can be chosen here and are rejected only by validateFields.
        binding.dayView.items = (1..31).map { IdNameData(it, it.toString()) }

        // Ids are shifted by one so they match Joda month numbers directly: the first array entry
        // gets id 1, which DateTime and LocalDate read as January.
        binding.monthView.items = resources.getStringArray(R.array.month_names)
            .mapIndexed { index: Int, s: String -> IdNameData(index + 1, s) }

        // Ids start at 0 here, and sendComplaint turns id 0, the first array entry, into moneyOut
        // = true and any other id into false.
        binding.moneyOutView.items = resources.getStringArray(R.array.yes_no_2)
            .mapIndexed { index: Int, s: String -> IdNameData(index, s) }

        binding.countryView.selectedId = CountryMap.instance().idByCountry(viewModel.ownerCountry)

        binding.smsAnswerView.textGravity = Gravity.TOP
        binding.smsAnswerView.minLines = 2
        binding.smsAnswerView.maxLines = 2
        binding.smsAnswerView.setExtractUi(true)

        binding.problemView.textGravity = Gravity.TOP
        binding.problemView.minLines = 4
        binding.problemView.maxLines = 4
        binding.problemView.setExtractUi(true)

        binding.sendView.setOnClickListener {
            sendComplaint()
        }

        // The value may be null, and only an explicit true shows the loading overlay.
        viewModel.sendingLive.observe(viewLifecycleOwner) { show: Boolean? ->
            setLoadingOverlayViewVisibility(show == true)
        }

        viewModel.sentEvent.observe(viewLifecycleOwner) {
            transition.openMessageNotify(this, getString(R.string.billing_mobile_complaint_sent_success))
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { error -> transition.openTaborError(this, error) }
        removeInvalidStateWhenEdit()
    }

    /**
     * Date and time each share one error label across two inputs, so editing one input clears the
     * shared message but releases the held error state of that input only.
     */
    private fun removeInvalidStateWhenEdit() {
        binding.phoneNumberView.setResetErrorStateOnFocus(true)
        binding.smsAnswerView.setResetErrorStateOnFocus(true)
        binding.shortNumberView.setResetErrorStateOnFocus(true)
        binding.operatorView.setResetErrorStateOnFocus(true)
        binding.smsSentView.setResetErrorStateOnFocus(true)

        binding.dayView.setOnSelectListener { _: Int ->
            binding.requestDateView.setError("")
            binding.dayView.setHoldErrorState(false)
        }

        binding.monthView.setOnSelectListener { _: Int ->
            binding.requestDateView.setError("")
            binding.monthView.setHoldErrorState(false)
        }

        binding.hourView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                binding.requestTimeView.setError("")
                binding.hourView.setHoldErrorState(false)
            }
        })
        binding.minView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                binding.requestTimeView.setError("")
                binding.minView.setHoldErrorState(false)
            }
        })
        binding.moneyOutView.setOnSelectListener { _: Int ->
            binding.moneyOutView.setError("")
        }

        binding.problemView.setResetErrorStateOnFocus(true)
    }

    private fun sendComplaint() {
        // The checks must come first, because the toInt calls below throw on empty or non-numeric
        // text and DateTime throws on an impossible date.
        if (!validateFields()) return

        val day = binding.dayView.selectedId
        val month = binding.monthView.selectedId
        // The user never picks a year; it is always the current year at the moment of sending, as
        // in validateFields.
        val year = LocalDate.now().year
        val hour = binding.hourView.text.toInt()
        val minute = binding.minView.text.toInt()

        // The country id from the picker is turned back into a country through the same CountryMap
        // that filled the list.
        val request = MobileSmsComplaintData(
            phoneNumber = binding.phoneNumberView.text,
            country = CountryMap.instance().countryById(binding.countryView.selectedId),
            operator = binding.operatorView.text,
            sms = binding.smsSentView.text,
            shortNumber = binding.shortNumberView.text,
            requestDate = DateTime(year, month, day, hour, minute),
            answer = binding.smsAnswerView.text,
            moneyOut = binding.moneyOutView.selectedId == 0,
            problem = binding.problemView.text
        )

        viewModel.sendComplaint(request)
    }

    private fun validateFields(): Boolean {
        // Every check runs even after one fails, so a single tap on send marks all invalid fields
        // at once instead of stopping at the first.
        var valid = true

        if (binding.phoneNumberView.text.isEmpty()) {
            binding.phoneNumberView.setError(getString(R.string.billing_mobile_complaint_error_phone_number_is_empty))
            valid = false
        }

        if (binding.smsAnswerView.text.isEmpty()) {
            binding.smsAnswerView.setError(getString(R.string.billing_mobile_complaint_error_answer_text_is_empty))
            valid = false
        }

        if (binding.shortNumberView.text.isEmpty()) {
            binding.shortNumberView.setError(getString(R.string.billing_mobile_complaint_error_short_number_is_empty))
            valid = false
        }

        if (binding.operatorView.text.isEmpty()) {
            binding.operatorView.setError(getString(R.string.billing_mobile_complaint_error_operator_is_empty))
            valid = false
        }
        if (binding.smsSentView.text.isEmpty()) {
            binding.smsSentView.setError(getString(R.string.billing_mobile_complaint_error_sent_sms_is_empty))
            valid = false
        }

        val day = binding.dayView.selectedId
        val month = binding.monthView.selectedId
        val year = LocalDate.now().year

        var hour: Int
        var minute: Int

        // An id of -1 means nothing is selected in that picker, and each empty picker is marked on
        // its own.
        if (day == -1 || month == -1) {
            if (day == -1) {
                binding.dayView.setHoldErrorState(true)
            }
            if (month == -1) {
                binding.monthView.setHoldErrorState(true)
            }
            binding.requestDateView.setError(getString(R.string.billing_mobile_complaint_error_date_is_empty))
            valid = false
        } else {
            // The LocalDate is built only to see whether Joda rejects it. For example, day 31 with
            // month 4 throws, and day 29 with month 2 throws unless the current year is a leap
            // year.
            try {
                LocalDate(year, month, day)
            } catch (e: Exception) {
                binding.requestDateView.setError(getString(R.string.billing_mobile_complaint_error_invalid_date))
                binding.dayView.setHoldErrorState(true)
                binding.monthView.setHoldErrorState(true)
                valid = false
            }
        }

        // Empty or non-numeric text makes toInt throw. Setting minute to -1 then also triggers the
        // range check below, which sets its own message on the same time label.
        try {
            minute = binding.minView.text.toInt()
        } catch (e: Exception) {
            minute = -1
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.minView.setHoldErrorState(true)
            valid = false
        }
        // A minute must be between 0 and 59, so "60" or "75" fails here even though it parses.
        if (minute < 0 || minute >= 60) {
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_minute_not_in_range))
            binding.minView.setHoldErrorState(true)
            valid = false
        }

        // Hours are checked after minutes, so when both fail, the hour message is the last one set
        // on the shared time label.
        try {
            hour = binding.hourView.text.toInt()
        } catch (e: Exception) {
            hour = -1
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.hourView.setHoldErrorState(true)
            valid = false
        }
        // An hour must be between 0 and 23, so "24" fails.
        if (hour < 0 || hour >= 24) {
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_hours_is_not_in_range))
            binding.hourView.setHoldErrorState(true)
            valid = false
        }

        // Here -1 means neither answer was picked, so the field is required even though it is a
        // yes/no choice.
        if (binding.moneyOutView.selectedId == -1) {
            binding.moneyOutView.setError(getString(R.string.billing_mobile_complaint_error_money_out))
            valid = false
        }

        if (binding.problemView.text.isEmpty()) {
            binding.problemView.setError(getString(R.string.billing_mobile_complaint_error_problem_is_empty))
            valid = false
        }

        // This is false if any single check above failed.
        return valid
    }
}
