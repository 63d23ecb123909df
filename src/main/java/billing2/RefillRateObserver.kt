/*
 * Formats the received rate into the rate text, with null shown as 0, writes it to rateView, and
 * then calls the fragment's updateRate.
 */
package billing2

import app.binding.RefillRateBinding
import mint.dating.R

class RefillRateObserver(
    private val fragment2: RefillMobileFragment
) : androidx.lifecycle.Observer<Int?> {
    override fun onChanged(value: Int?) {
        val rate: Int? = value
        val rateText = fragment2.getString(
            R.string.billing_refill_mobile_rate_text,
            rate ?: 0,
        )
        (fragment2.binding.first as RefillRateBinding).rateView.text = rateText
        fragment2.updateRate()
    }
}
