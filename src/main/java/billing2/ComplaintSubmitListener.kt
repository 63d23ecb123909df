/*
 * Checks the mobile billing complaint form when its submit view is clicked and, if every field
 * passes, sends it to the server. Each check runs whatever earlier checks found and clears one
 * shared fieldsValid flag, so all bad fields are marked in a single pass. Date and time pickers
 * are held in an error state and the message goes on their frame; FirstFieldErrorClearListener and
 * SecondFieldErrorClearListener release that hold for the hours and minutes inputs. Only after all
 * checks pass are the values read again, packed into MobileComplaintData and posted with
 * PostBillingMobileComplaintCommand.
 */
package billing2

import android.view.View
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search2.client.commands.PostBillingMobileComplaintCommand
import ru.dalmenix.search2.common.MobileComplaintData
internal class ComplaintSubmitListener(private val fragment: BillingMobileComplaintFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.binding
        var fieldsValid = true
        if (fragment.binding.phoneInput.text.isEmpty()) {
            fragment.binding.phoneInput.setError(fragment.getString(R.string.billing_mobile_complaint_error_phone_number_is_empty))
            fieldsValid = false
        }
        if (fragment.binding.answerTextInput.text.isEmpty()) {
            fragment.binding.answerTextInput.setError(fragment.getString(R.string.billing_mobile_complaint_error_answer_text_is_empty))
            fieldsValid = false
        }
        if (fragment.binding.amountInput.text.isEmpty()) {
            fragment.binding.amountInput
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_amount_is_empty))
            fieldsValid = false
        }
        // The amount must also parse as an Int, so empty, non-numeric or out-of-range text such as
        // 3000000000 fails here.
        try {
            Integer.parseInt(fragment.binding.amountInput.text)
        } catch (ignored: Exception) {
            fragment.binding.amountInput
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_invalid_amount))
            fieldsValid = false
        }

        //DATE START
        val day = binding.daySelect.selectedId
        val month = binding.monthSelect.selectedId
        val nowYear = LocalDate.now().year
        // A selected id of -1 counts as no choice; each unchosen picker is held in error and a
        // single message goes on the date frame.
        if (day == -1 || month == -1) {
            if (day == -1) binding.daySelect.setHoldErrorState(true)
            if (month == -1) binding.monthSelect.setHoldErrorState(true)
            fragment.binding.dateFrame
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_date_is_empty))
            fieldsValid = false
        } else {
            try {
                // The picked ids are used directly as month and day of the current year, and the
                // date is built only to test it: Joda rejects impossible pairs such as month 2
                // with day 30.
                LocalDate(nowYear, month, day)
            } catch (ignored: Exception) {
                fragment.binding.dateFrame
                    .setError(fragment.getString(R.string.billing_mobile_complaint_error_invalid_date))
                binding.daySelect.setHoldErrorState(true)
                binding.monthSelect.setHoldErrorState(true)
                fieldsValid = false
            }
        }

        //TIME START
        var minute: Int
        try {
            // Blank or non-numeric minutes throw here; minute then becomes -1, so the range check
            // below flags the field as well.
            minute = binding.minutesInput.text.toInt()
        } catch (e: Exception) {
            minute = -1
            fragment.binding.timeFrame
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.minutesInput.setHoldErrorState(true)
            fieldsValid = false
        }
        // Minutes must be 0 to 59, so 60 or -5 are both rejected.
        if (minute < 0 || minute >= 60) {
            fragment.binding.timeFrame
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_minute_not_in_range))
            binding.minutesInput.setHoldErrorState(true)
            fieldsValid = false
        }

        var hours: Int
        try {
            hours = binding.hoursInput.text.toInt()
        } catch (e: Exception) {
            hours = -1
            fragment.binding.timeFrame
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.hoursInput.setHoldErrorState(true)
            fieldsValid = false
        }
        // Hours follow the same pattern with range 0 to 23, so 24 is rejected.
        if (hours < 0 || hours >= 24) {
            fragment.binding.timeFrame
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_hours_is_not_in_range))
            binding.hoursInput.setHoldErrorState(true)
            fieldsValid = false
        }

        if (fragment.binding.moneyOutSelect.selectedId == -1) {
            fragment.binding.moneyOutSelect
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_money_out))
            fieldsValid = false
        }
        if (fragment.binding.problemInput.text.isEmpty()) {
            fragment.binding.problemInput
                .setError(fragment.getString(R.string.billing_mobile_complaint_error_problem_is_empty))
            fieldsValid = false
        }

        // The values are read again rather than kept from the checks, and each parse below
        // succeeds because its field already passed above.
        if (fieldsValid) {
            //DATE
            val day1 = binding.daySelect.selectedId
            val month1 = binding.monthSelect.selectedId
            val now = LocalDate.now()
            val year1 = now.year
            //TIME
            val hours1 = binding.hoursInput.text.toInt()
            val minutes1 = binding.minutesInput.text.toInt()
            val phone = binding.phoneInput.text
            // Joda builds this in the default time zone from the current year and the picked
            // month, day, hours and minutes.
            val dateAndTime: DateTime = DateTime(year1, month1, day1, hours1, minutes1)
            val id = binding.answerTextInput.text
            // Id 0 of the money-out picker maps to true; any other selected id maps to false.
            val isMyFault = binding.moneyOutSelect.selectedId == 0
            val amount = binding.amountInput.text.toInt()
            val problem = binding.problemInput.text
            val data = MobileComplaintData(
                phone, dateAndTime, id, isMyFault, amount, problem
            )
            val viewModel = fragment.viewModel
            // Loading is raised before the request goes out, and the callback gets the same
            // viewModel and command instance.
            viewModel.loading.value = true
            val command = PostBillingMobileComplaintCommand(data)
            viewModel.coreTaborClient.request(viewModel, command, PostComplaintCallback(viewModel, command))
        }
    }
}
