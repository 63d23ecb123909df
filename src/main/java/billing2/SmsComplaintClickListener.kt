package billing2

import android.view.View
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

/** "Write to us" opens the SMS payment complaint form. */
internal class SmsComplaintClickListener(private val fragment: RefillSmsFragment) : View.OnClickListener {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onClick(v: View?) {
        transitionManager.openBillingSmsComplaint(fragment)
    }
}
