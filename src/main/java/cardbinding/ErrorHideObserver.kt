/*
 * Schedules hiding of a bind-card error. Each non-null EmptyOutcome makes the checkout view
 * model's errorHider run an ErrorHideAction after a delay taken from an integer resource.
 */
package cardbinding

import android.app.Application
import androidx.lifecycle.Observer
import app.checkout.Outcome
import mint.dating.R
import ui.BindCardViewModel
import payment.ui.ErrorHideAction

internal class ErrorHideObserver(
    private val fragment: BindCardFragment,
) : Observer<Outcome.EmptyOutcome?> {
    override fun onChanged(outcome: Outcome.EmptyOutcome?) {
        // Null values are ignored, so clearing the observed value never schedules a hide.
        if (outcome == null) {
            return
        }
        val viewModel: BindCardViewModel = fragment.getViewModel()
        val checkoutViewModel = viewModel.checkoutViewModel
        val delay = viewModel.getApplication<Application>()
            .resources
            .getInteger(R.integer.yandexpay_long_error_hide_timeout)
            .toLong()
        checkoutViewModel.errorHider.invoke(delay, ErrorHideAction(viewModel))
    }
}
