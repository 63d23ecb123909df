package billing2

import android.view.View
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search2.client.commands.PostBillingMobileSmsComplaintCommand
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.common.MobileSmsComplaintData
class ComplaintSubmitClickListener(val fragment: BillingSmsComplaintFragment) : View.OnClickListener {

    /**
     * Every check runs even after an earlier one fails, so all bad fields are marked at once. The
     * request is sent only when none failed.
     */
    override fun onClick(v: View) {
        var hasError = false
        val binding = fragment.binding

        if (binding.phoneNumber.text.isNotEmpty().not()) {
            binding.phoneNumber.error = fragment.getString(R.string.billing_mobile_complaint_error_phone_number_is_empty)
            hasError = true
        }

        if (binding.answer.text.isNotEmpty().not()) {
            binding.answer.error = fragment.getString(R.string.billing_mobile_complaint_error_answer_text_is_empty)
            hasError = true
        }

        if (binding.shortNumber.text.isNotEmpty().not()) {
            binding.shortNumber.error = fragment.getString(R.string.billing_mobile_complaint_error_short_number_is_empty)
            hasError = true
        }

        if (binding.operator.text.isNotEmpty().not()) {
            binding.operator.error = fragment.getString(R.string.billing_mobile_complaint_error_operator_is_empty)
            hasError = true
        }

        if (binding.sentSms.text.isNotEmpty().not()) {
            binding.sentSms.error = fragment.getString(R.string.billing_mobile_complaint_error_sent_sms_is_empty)
            hasError = true
        }

        // A picker value of -1 means nothing is selected. The year is always the current one.
        val day = binding.dayPicker.selectedId
        val month = binding.monthPicker.selectedId
        val year = LocalDate.now().year
        if (day != -1 && month != -1) {
            // Joda rejects impossible days such as 31 April or 29 February in a non-leap year;
            // that counts as an invalid date.
            try {
                LocalDate(year, month, day)
            } catch (e: Exception) {
                hasError = true
                binding.dateError.error = fragment.getString(R.string.billing_mobile_complaint_error_invalid_date)
                binding.dayPicker.holdErrorState = true
                binding.monthPicker.holdErrorState = true
            }
        } else {
            hasError = true
            if (day == -1) {
                binding.dayPicker.holdErrorState = true
            }
            if (month == -1) {
                binding.monthPicker.holdErrorState = true
            }
            binding.dateError.error = fragment.getString(R.string.billing_mobile_complaint_error_date_is_empty)
        }

        // Starts at -1, so an unparsable field also fails the range check below. The range message
        // then replaces the empty-field message.
        var minute = -1
        try {
            minute = binding.minutes.text.toInt()
        } catch (e: Exception) {
            binding.timeError.error = fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty)
            binding.minutes.holdErrorState = true
            hasError = true
        }
        if (minute < 0 || minute >= 60) {
            binding.timeError.error = fragment.getString(R.string.billing_mobile_complaint_error_minute_not_in_range)
            binding.minutes.holdErrorState = true
            hasError = true
        }

        // Hours share timeError with minutes and are checked after them, so an hour message
        // replaces any minute message.
        var hour = -1
        try {
            hour = binding.hours.text.toInt()
        } catch (e: Exception) {
            binding.timeError.error = fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty)
            binding.hours.holdErrorState = true
            hasError = true
        }
        if (hour < 0 || hour >= 24) {
            binding.timeError.error = fragment.getString(R.string.billing_mobile_complaint_error_hours_is_not_in_range)
            binding.hours.holdErrorState = true
            hasError = true
        }

        if (binding.moneyOut.selectedId == -1) {
            binding.moneyOut.error = fragment.getString(R.string.billing_mobile_complaint_error_money_out)
            hasError = true
        }

        if (binding.problem.text.isNotEmpty().not()) {
            binding.problem.error = fragment.getString(R.string.billing_mobile_complaint_error_problem_is_empty)
            hasError = true
        }

        if (hasError.not()) {
            // These values passed validation above, so toInt cannot fail here.
            val dataDay = binding.dayPicker.selectedId
            val dataMonth = binding.monthPicker.selectedId
            val dataYear = LocalDate.now().year
            val dataHour = binding.hours.text.toInt()
            val dataMinute = binding.minutes.text.toInt()
            // A moneyOut selection of 0 is sent as true, any other choice as false.
            val data = MobileSmsComplaintData(
                binding.phoneNumber.text,
                CountryMap.instance().countryById(binding.countryPicker.selectedId),
                binding.operator.text,
                binding.sentSms.text,
                binding.shortNumber.text,
                DateTime(dataYear, dataMonth, dataDay, dataHour, dataMinute),
                binding.answer.text,
                binding.moneyOut.selectedId == 0,
                binding.problem.text
            )
            val viewModel = fragment.viewModel
            viewModel.loadingState.value = true
            val command = PostBillingMobileSmsComplaintCommand(data)
            viewModel.coreTaborClient.request(viewModel, command, ComplaintCallback(viewModel, command))
        }
    }
}
