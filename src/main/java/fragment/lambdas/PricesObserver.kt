/*
 * Copies the first heart price's cost into heartCost; an empty heart list keeps the earlier value,
 * which starts at -1.
 */
package fragment.lambdas

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.PricesData

class PricesObserver(private val viewModel: HeartOfferViewModel) : Observer<PricesData> {
    override fun onChanged(prices: PricesData) {
        if (prices.heart.isEmpty()) return
        viewModel.heartCost = prices.heart[0].cost
    }
}
