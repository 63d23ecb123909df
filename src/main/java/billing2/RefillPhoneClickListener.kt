/*
 * Checks that the entered number has only digits, then shows it with "+7" in the summary. It
 * starts a RefillAnalytics session for the selected type id and sends PostRefillPhoneCommand with
 * the number prefixed by "7" and the integer amount. The analytics id is stored on the view model
 * and also passed to RefillPhoneCallback.
 */
package billing2

import android.view.View
import mint.dating.R
import ru.dalmenix.search2.client.commands.refill.PostRefillPhoneCommand
import ru.dalmenix.search2.utils.RefillAnalytics

class RefillPhoneClickListener(val fragment: RefillMobileFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = fragment
        val firstLayout = fragment.binding.first
        val message = firstLayout.phone.text
        // Any non-digit stops the send before anything is changed. An empty field passes this
        // loop.
        for (i in message.indices) {
            if (Character.isDigit(message[i]).not()) {
                firstLayout.phone.error = fragment.getString(R.string.billing_refill_mobile_error_invalid_phone)
                return
            }
        }

        val secondLayout = fragment.binding.second
        secondLayout.textView.text = "+7" + firstLayout.phone.text

        fragment.viewModel.analyticsId =
            RefillAnalytics.begin(fragment.requireActivity(), "mobile", firstLayout.typeId.text.toInt())

        val viewModel = fragment.viewModel
        val phone = "7" + firstLayout.phone.text
        // toInt throws NumberFormatException if the amount text, or the typeId text above, is not
        // an integer.
        val amount = firstLayout.amount.text.toInt()
        // The loading flag and the attempt counter are updated before the request is issued.
        viewModel.loadingState.value = true
        viewModel.sendAttempts++
        val analyticsId = viewModel.analyticsId
        val command = PostRefillPhoneCommand(phone, amount)
        viewModel.coreTaborClient.request(viewModel, command, RefillPhoneCallback(viewModel, analyticsId))
    }
}
