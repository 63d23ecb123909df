/*
 * Validates every field of the SMS complaint form on the fragment's binding and marks each failing
 * field with an error message or a held error state. Only when no check has failed does it build a
 * MobileSmsComplaintData and send PostBillingMobileSmsComplaintCommand through the view model's
 * client. All checks run even after one fails, so the user sees every problem at once. The request
 * date always uses the current year from LocalDate.now(), and the view model's loading flag is
 * raised before the request is issued.
 */
package billing2

import android.view.View
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search2.client.commands.PostBillingMobileSmsComplaintCommand
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.common.MobileSmsComplaintData
class ComplaintSubmitClickListener(val fragment: BillingSmsComplaintFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The checks collect into this flag instead of returning early, so one click shows an
        // error on every invalid field.
        var hasError = false
        val binding = fragment.binding

        // This is only an emptiness test, so text made only of spaces passes.
        if (binding.phoneNumberView.text.isNotEmpty().not()) {
            binding.phoneNumberView.setError(fragment.getString(R.string.billing_mobile_complaint_error_phone_number_is_empty))
            hasError = true
        }

        if (binding.smsAnswerView.text.isNotEmpty().not()) {
            binding.smsAnswerView.setError(fragment.getString(R.string.billing_mobile_complaint_error_answer_text_is_empty))
            hasError = true
        }

        if (binding.shortNumberView.text.isNotEmpty().not()) {
            binding.shortNumberView.setError(fragment.getString(R.string.billing_mobile_complaint_error_short_number_is_empty))
            hasError = true
        }

        if (binding.operatorView.text.isNotEmpty().not()) {
            binding.operatorView.setError(fragment.getString(R.string.billing_mobile_complaint_error_operator_is_empty))
            hasError = true
        }

        if (binding.smsSentView.text.isNotEmpty().not()) {
            binding.smsSentView.setError(fragment.getString(R.string.billing_mobile_complaint_error_sent_sms_is_empty))
            hasError = true
        }

        // A selectedId of -1 means nothing was chosen, and the ids are passed straight into
        // LocalDate as the month and day numbers.
        val day = binding.dayView.selectedId
        val month = binding.monthView.selectedId
        val year = LocalDate.now().year
        if (day != -1 && month != -1) {
            // LocalDate is built only to check that the date exists in the current year. For
            // example, day 31 in month 4 throws, as does day 29 in month 2 in a non-leap year, and
            // either is reported as an invalid date.
            try {
                LocalDate(year, month, day)
            } catch (e: Exception) {
                hasError = true
                binding.requestDateView.setError(fragment.getString(R.string.billing_mobile_complaint_error_invalid_date))
                binding.dayView.setHoldErrorState(true)
                binding.monthView.setHoldErrorState(true)
            }
        } else {
            // Only the missing selector is held in error, but the "date is empty" message is set
            // either way.
            hasError = true
            if (day == -1) {
                binding.dayView.setHoldErrorState(true)
            }
            if (month == -1) {
                binding.monthView.setHoldErrorState(true)
            }
            binding.requestDateView.setError(fragment.getString(R.string.billing_mobile_complaint_error_date_is_empty))
        }

        // The -1 starting value makes an unparsable entry also fail the 0..59 range check below.
        var minute = -1
        try {
            minute = binding.minView.text.toInt()
        } catch (e: Exception) {
            binding.requestTimeView.setError(fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.minView.setHoldErrorState(true)
            hasError = true
        }
        if (minute < 0 || minute >= 60) {
            binding.requestTimeView.setError(fragment.getString(R.string.billing_mobile_complaint_error_minute_not_in_range))
            binding.minView.setHoldErrorState(true)
            hasError = true
        }

        // The hour is checked after the minute, so when both are bad, the hour message is the one
        // left on requestTimeView. The valid range is 0..23.
        var hour = -1
        try {
            hour = binding.hourView.text.toInt()
        } catch (e: Exception) {
            binding.requestTimeView.setError(fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.hourView.setHoldErrorState(true)
            hasError = true
        }
        if (hour < 0 || hour >= 24) {
            binding.requestTimeView.setError(fragment.getString(R.string.billing_mobile_complaint_error_hours_is_not_in_range))
            binding.hourView.setHoldErrorState(true)
            hasError = true
        }

        // An explicit choice is required. Id 0 is later sent as true and any other selected id as
        // false.
        if (binding.moneyOutView.selectedId == -1) {
            binding.moneyOutView.setError(fragment.getString(R.string.billing_mobile_complaint_error_money_out))
            hasError = true
        }

        if (binding.problemView.text.isNotEmpty().not()) {
            binding.problemView.setError(fragment.getString(R.string.billing_mobile_complaint_error_problem_is_empty))
            hasError = true
        }

        // The values are read again here, and toInt cannot throw because both parses succeeded
        // when hasError stays false.
        if (hasError.not()) {
            val dataDay = binding.dayView.selectedId
            val dataMonth = binding.monthView.selectedId
            val dataYear = LocalDate.now().year
            val dataHour = binding.hourView.text.toInt()
            val dataMinute = binding.minView.text.toInt()
            // Joda's DateTime(int...) uses the default time zone. The country is looked up from
            // countryView's selected id through the CountryMap singleton.
            val data = MobileSmsComplaintData(
                binding.phoneNumberView.text,
                CountryMap.instance().countryById(binding.countryView.selectedId),
                binding.operatorView.text,
                binding.smsSentView.text,
                binding.shortNumberView.text,
                DateTime(dataYear, dataMonth, dataDay, dataHour, dataMinute),
                binding.smsAnswerView.text,
                binding.moneyOutView.selectedId == 0,
                binding.problemView.text
            )
            val viewModel = fragment.viewModel
            viewModel.loadingState.value = true
            val command = PostBillingMobileSmsComplaintCommand(data)
            // The view model is passed as the request owner, and the callback gets both the view
            // model and the command.
            viewModel.coreTaborClient.request(viewModel, command, SmsComplaintCallback(viewModel, command))
        }
    }
}
