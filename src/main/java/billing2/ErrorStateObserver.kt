/*
 * On every emitted value, null included, hides the rate layout in binding.first and shows the text
 * layout in binding.second; the error itself is ignored.
 */
package billing2

import android.view.View
import app.binding.LinearTextBinding
import app.binding.RefillRateBinding
import ru.dalmenix.search2.client.api.TaborError

class ErrorStateObserver(
    private val fragment: RefillMobileFragment
) : androidx.lifecycle.Observer<TaborError?> {
    override fun onChanged(value: TaborError?) {
        (fragment.binding.first as RefillRateBinding).root.visibility = View.GONE
        (fragment.binding.second as LinearTextBinding).root.visibility = View.VISIBLE
    }
}
