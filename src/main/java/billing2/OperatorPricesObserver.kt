package billing2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import java.util.Locale
import mint.dating.R

/**
 * Builds one tab per operator, in the map's order, and selects the first one. The tabs show only
 * when there is more than one operator. A tab's tag is the operator's key, which selectOperator
 * matches; its label is the key without the "by_" prefix, capitalised.
 */
internal class OperatorPricesObserver(
    private val fragment: RefillSmsFragment,
) : Observer<Map<String, List<RefillSmsViewModel.Price>>?> {
    override fun onChanged(prices: Map<String, List<RefillSmsViewModel.Price>>?) {
        val tabs = fragment.binding.operatorTabsLayout
        tabs.removeAllViews()
        fragment.binding.priceLayout.removeAllViews()
        prices?.keys.orEmpty().forEach { operator ->
            val tab = LayoutInflater.from(fragment.context)
                .inflate(R.layout.fragment_billing_refill_sms_operator_tab_item, tabs, false)
            tab.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName).text =
                operator.removePrefix("by_").replaceFirstChar { it.titlecase(Locale.getDefault()) }
            tab.tag = operator
            tab.setOnClickListener { fragment.selectOperator(operator) }
            tabs.addView(tab)
        }
        tabs.isVisible = tabs.childCount > 1
        tabs.getChildAt(0)?.let { fragment.selectOperator(it.tag as String) }
    }
}
