/*
 * Puts city search results into the city input's suggestion list. A second observer shows a
 * success toast on the complaint fragment once the complaint has been sent.
 */
package app.listeners3

import account.TransitionManager
import androidx.lifecycle.Observer
import org.quanotro.utils.ServiceLocator
import billing2.BillingSmsComplaintFragment
import mint.dating.R
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity
import ru.dalmenix.structures.IdNameData

class ChangeLocationResultObserver(
        private val activity: ChangeLocationActivity) : Observer<List<IdNameData>?> {
    override fun onChanged(result: List<IdNameData>?) {
        // A null result clears the suggestions rather than leaving earlier matches in place.
        activity.binding.inputView.items = result ?: emptyList()
    }
}

class ComplaintSentObserver(
        private val fragment: BillingSmsComplaintFragment) : Observer<Void?> {
    /**
     * A Void value is always null, so only the fact that an event arrived matters.
     */
    override fun onChanged(value: Void?) {
        ServiceLocator.getService(TransitionManager::class.java)
            .showFragmentToast(fragment, fragment.getString(R.string.billing_mobile_complaint_sent_success))
    }
}
