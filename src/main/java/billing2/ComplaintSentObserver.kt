/*
 * Shows the complaint-sent success toast through the fragment's transition manager on each change;
 * the Void value itself is unused.
 */
package billing2

import androidx.lifecycle.Observer
import mint.dating.R

internal class ComplaintSentObserver(private val fragment: BillingMobileComplaintFragment) :
    Observer<Void?> {
    override fun onChanged(aVoid: Void?) {
        fragment.transitionManager.showFragmentToast(
            fragment,
            fragment.getString(R.string.billing_mobile_complaint_sent_success)
        )
    }
}
