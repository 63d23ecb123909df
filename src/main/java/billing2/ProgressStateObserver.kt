/*
 * On every emitted value, null included, shows the rate layout in binding.first and hides the text
 * layout in binding.second.
 */
package billing2

import android.view.View
import app.binding.LinearTextBinding
import app.binding.RefillRateBinding
import ru.dalmenix.search2.client.api.TaborError

class ProgressStateObserver(
    private val fragment: RefillMobileFragment
) : androidx.lifecycle.Observer<TaborError?> {
    override fun onChanged(value: TaborError?) {
        (fragment.binding.first as RefillRateBinding).root.visibility = View.VISIBLE
        (fragment.binding.second as LinearTextBinding).root.visibility = View.GONE
    }
}
