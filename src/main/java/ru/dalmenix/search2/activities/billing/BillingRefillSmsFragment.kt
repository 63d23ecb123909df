/*
 * Shows an SMS refill screen with a code to send, an info text and price lists grouped by
 * operator, all fed by a view model shared with the parent fragment. onCreateView inflates the
 * binding, onViewCreated wires the click handlers and observers, and onResume asks the view model
 * to fetch. When the price map arrives, the operator tabs are rebuilt from its keys and the first
 * one is selected. Selecting a tab restyles every tab and refills the price list from the map
 * entry whose key is stored in that tab's tag.
 */
package ru.dalmenix.search2.activities.billing

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBillingRefillSmsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.toMoney

@StabilityInferred(parameters = 0)
class BillingRefillSmsFragment : ApplicationFragment() {

    private lateinit var binding: FragmentBillingRefillSmsBinding

    /**
     * Scoped to the parent fragment, so other fragments under the same parent share this instance
     * and its data; requireParentFragment throws if there is no parent.
     */
    private val viewModel by viewModels<BillingRefillSmsViewModel>(ownerProducer = { requireParentFragment() })

    private val transition by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentBillingRefillSmsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the data is requested again each time the
        // fragment returns to the foreground.
        viewModel.fetch()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.copyToClipboardButton.setOnClickListener { copyToClipboard() }
        binding.writeUsView.setOnClickListener { transition.openBillingSmsComplaint(this) }
        viewModel.codeLive.observe(viewLifecycleOwner) { code ->
            binding.codeText.setText(code)
        }
        viewModel.infoLive.observe(viewLifecycleOwner) { info ->
            binding.infoText.setText(info)
        }
        // Tabs are cleared and rebuilt before the first one is selected. For a null map nothing is
        // added, and selectFirstOperatorTab finds no child and does nothing.
        viewModel.priceLive.observe(viewLifecycleOwner) {
            clearOperatorTabs()
            clearPrice()
            it?.keys.orEmpty().forEach { name ->
                addOperatorTab(name)
            }
            selectFirstOperatorTab()
        }
        viewModel.fetchLive.observe(viewLifecycleOwner) {
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborError(this, error)
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun addPrice(price: BillingRefillSmsViewModel.Price) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the layout params declared on the item's root are
        // dropped and the container's defaults apply.
        val item = layoutInflater
            .inflate(R.layout.fragment_billing_refill_sms_price_item, null)
        item
            .findViewById<TextView>(R.id.billingRefillSmsPriceItemNumber)
            .setText(price.number.toString())
        item
            .findViewById<TextView>(R.id.billingRefillSmsPriceItemReceive)
            .setText(price.receive.toString())
        item
            .findViewById<TextView>(R.id.billingRefillSmsPriceItemCost)
            .setText("${toMoney(price.cost)} ${price.currency}")
        binding.priceLayout.addView(item)
    }

    private fun clearPrice() {
        binding.priceLayout.removeAllViews()
    }

    private fun clearOperatorTabs() {
        binding.operatorTabsLayout.removeAllViews()
        binding.operatorTabsLayout.isVisible = false
    }

    /**
     * Reads the first tab's tag, which holds the raw map key rather than the displayed name.
     */
    private fun selectFirstOperatorTab() {
        binding
            .operatorTabsLayout
            .getChildAt(0)
            ?.let {
                selectOperatorTabByName(it.tag as String)
            }
    }

    private fun selectOperatorTabByName(name: String) {
        clearPrice()
        // Every tab is restyled on each call, so only tabs whose tag equals name end up
        // highlighted.
        for (i in 0 until binding.operatorTabsLayout.childCount) {
            val child = binding.operatorTabsLayout.getChildAt(i)
            val operatorName = child.tag as String
            if (operatorName == name) {
                child.findViewById<View>(R.id.billingRefillSmsOperatorTabItemName)?.setBackgroundResource(R.drawable.chip_feed_shape)
                child.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.taborWhite))
            } else {
                child.findViewById<View>(R.id.billingRefillSmsOperatorTabItemName)?.background = null
                child.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_base_link_color))
            }
        }
        // Prices are read from the LiveData's current value. A name missing from the map leaves
        // the price list empty.
        val prices = viewModel.priceLive.value
        prices?.get(name)?.forEach {
            addPrice(it)
        }
    }

    private fun addOperatorTab(name: String) {
        val layoutInflater = LayoutInflater.from(context)
        val item = layoutInflater
            .inflate(R.layout.fragment_billing_refill_sms_operator_tab_item, null)
        item
            .findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)
            .text = operatorByName(name)
        item.tag = name
        item.setOnClickListener { selectOperatorTabByName(name) }
        binding.operatorTabsLayout.addView(item)
        // The strip stays hidden while there is one operator: after the first add childCount is 1
        // and the strip is hidden, after the second it becomes visible.
        binding.operatorTabsLayout.isVisible = binding.operatorTabsLayout.childCount > 1
    }

    /**
     * Strips a leading "by_" and uppercases the first letter, so "by_abc" becomes "Abc" and "abc"
     * becomes "Abc".
     */
    private fun operatorByName(name: String) = name.removePrefix("by_").capitalize()

    private fun copyToClipboard() {
        // Copies an empty string when the code text is null.
        Clipboard(context).putText(binding.codeText.text?.toString() ?: "")
        TaborToastBuilder(requireContext())
            .setText(getString(R.string.billing_refill_sms_code_copied))
            .setShortDuration()
            .setBottomOffset(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    72f,
                    resources.displayMetrics,
                ).toInt(),
            )
            .build()
            .show()
    }
}
