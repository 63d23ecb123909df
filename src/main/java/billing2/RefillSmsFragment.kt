/*
 * Shows SMS refill prices. onCreateView inflates the layout and builds the binding by hand, and
 * onViewCreated attaches click listeners and observers to the view model's LiveData. Each onResume
 * sets the loading flag and sends a new price request whose PriceCallback fills the view model.
 * selectOperator rebuilds the price rows for one operator and highlights its tab. The binding must
 * be set in onCreateView before anything else uses it.
 */
package billing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.application.ApplicationFragment
import app.binding.RefillSmsBinding
import app.links.ServiceDelegate
import app.links.formatDecimalSmart
import account.TransitionManager
import mint.dating.R
import ru.dalmenix.client.commands.refill.GetRefillSmsPriceCommand
class RefillSmsFragment : ApplicationFragment() {

    lateinit var binding: RefillSmsBinding

    val viewModel: RefillSmsViewModel by viewModels()

    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Old price rows are removed first so repeated calls do not stack rows. Each operator tab is
     * then compared by its tag.
     */
    fun selectOperator(operator: String) {
        with(binding.priceLayout) {
            removeAllViews()
        }
        for (i in 0 until binding.operatorTabsLayout.childCount) {
            val item = binding.operatorTabsLayout.getChildAt(i)
            // Every child of operatorTabsLayout must carry a String tag, because this cast throws
            // otherwise.
            if (item.tag as String == operator) {
                item.findViewById<View>(R.id.billingRefillSmsOperatorTabItemName)?.setBackgroundResource(R.drawable.chip_feed_shape)
                item.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)?.setTextColor(requireContext().getColor(R.color.taborWhite))
            } else {
                item.findViewById<View>(R.id.billingRefillSmsOperatorTabItemName)?.background = null
                item.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)
                    ?.setTextColor(requireContext().getColor(R.color.tabor_base_link_color))
            }
        }

        // When prices are not loaded yet or the operator has no entry, the price layout stays
        // empty.
        viewModel.pricesByOperator.value?.let { prices ->
            prices[operator]?.forEach { price ->
                val item = LayoutInflater.from(this.context).inflate(R.layout.fragment_billing_refill_sms_price_item, null)
                item.findViewById<TextView>(R.id.billingRefillSmsPriceItemNumber).text = price.number.toString()
                item.findViewById<TextView>(R.id.billingRefillSmsPriceItemReceive).text = price.receive.toString()
                // The cost is shown after formatDecimalSmart, followed by a space and the
                // currency.
                item.findViewById<TextView>(R.id.billingRefillSmsPriceItemCost).text = "${price.cost.formatDecimalSmart()} ${price.currency}"
                binding.priceLayout.addView(item)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_billing_refill_sms, container, false)

        // A required child view that is absent fails with its resource name
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The arguments follow the order of the RefillSmsBinding constructor.
        binding = RefillSmsBinding(
            view as ScrollView,
            requireChild<TextView>(R.id.codeText),
            requireChild<ImageView>(R.id.copyToClipboardButton),
            requireChild<TextView>(R.id.infoText),
            requireChild<LinearLayout>(R.id.operatorTabsLayout),
            requireChild<LinearLayout>(R.id.priceLayout),
            requireChild<TextView>(R.id.writeUsView)
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // Loading is set before the request, and PriceCallback clears it on success and on
        // failure. Prices are requested again on every resume.
        viewModel.isLoading.value = true
        val command = GetRefillSmsPriceCommand()
        viewModel.coreTaborClient.request(viewModel, command, PriceCallback(viewModel, command))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.copyToClipboardButton.setOnClickListener(CopySmsCodeListener(this))
        binding.writeUsView.setOnClickListener(SmsComplaintClickListener(this))

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, not when the fragment is.
        viewModel.selectedOperator.observe(viewLifecycleOwner, CodeObserver(this))
        viewModel.information.observe(viewLifecycleOwner, InfoObserver(this))
        viewModel.pricesByOperator.observe(viewLifecycleOwner, OperatorPricesObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, SmsLoadingObserver(this))

        viewModel.errorEvent.observe(viewLifecycleOwner, SmsErrorObserver(this))
    }
}
