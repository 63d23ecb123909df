/*
 * Screen for buying coins through a mobile phone payment. Price and coin fields are tied by the
 * view model's rate. Focus listeners mark the field being edited, and a 100 ms ticker, run between
 * onResume and onPause, fills in the other field and enables the buy button only for valid input
 * at or above the minimum. The buy click sets sending and asks the view model to refill. The view
 * model's LiveData then drives the loading state, the second step, the error text and the dialogs
 * through the observer classes. onResume also starts RefillPhoneRequestTask on the view model's
 * own handler.
 */
package billing2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.application.ApplicationFragment
import app.binding.RefillMobileBinding
import app.binding.Step1Binding
import app.binding.Step2Binding
import app.links.ServiceDelegate
import account.TransitionManager
import kotlin.jvm.internal.Ref
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.utils.RefillAnalytics
import ru.dalmenix.search2.widgets.CountryData
import ru.dalmenix.search2.widgets.TextInputWidget

class RefillMobileFragment : ApplicationFragment() {
    /**
     * Scoped to this fragment by viewModels(), so its LiveData and handler outlive view
     * recreation.
     */
    internal val viewModel by viewModels<RefillViewModel>()
    private val transition by ServiceDelegate(TransitionManager::class.java)

    internal lateinit var binding: RefillMobileBinding

    /**
     * Set by the focus listeners and cleared after every tick, so the other field is derived once
     * per focus gain, on the next tick.
     */
    private var focusedInput: TextInputWidget? = null
    /**
     * Runs the ticker on the main thread; onPause clears it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    // Every 100 ms keeps coins and price in sync and checks the minimal payment
    private val checkInput = object : Runnable {
        override fun run() {
            // With rate 2, a focused price of 100 sets coins to 50; a focused coin count of 50
            // sets price to 100.
            if (focusedInput == binding.first.priceText) {
                updateRate()
            } else if (focusedInput == binding.first.coinsText) {
                updatePrice()
            }
            // Any non-integer field lands in the catch, which shows the same error and disables
            // buying.
            try {
                val price = binding.first.priceText.text.toInt()
                // Parsed only to treat a non-numeric coin count as an error
                binding.first.coinsText.text.toInt()
                if (price < getString(R.string.billing_refill_mobile_min_rub).toInt()) {
                    binding.first.coinsText.setHoldErrorState(true)
                    binding.first.priceText.setHoldErrorState(true)
                    binding.first.paymentLayout.setError(getString(R.string.refill_billing_minimal_payment_error))
                    binding.first.buyButton.isEnabled = false
                } else {
                    binding.first.coinsText.setHoldErrorState(false)
                    binding.first.priceText.setHoldErrorState(false)
                    binding.first.paymentLayout.setError("")
                    binding.first.buyButton.isEnabled = true
                }
            } catch (_: Exception) {
                binding.first.coinsText.setHoldErrorState(true)
                binding.first.priceText.setHoldErrorState(true)
                binding.first.buyButton.isEnabled = false
                binding.first.paymentLayout.setError(getString(R.string.refill_billing_minimal_payment_error))
            }
            focusedInput = null
            // Reposts itself, so the loop only stops when onPause clears the handler; onResume
            // starts it again.
            handler.postDelayed(this, 100)
        }
    }

    /**
     * The view type is taken from the call site and is not checked here; a missing id throws with
     * the resource name.
     */
    private fun <T : View> requireChildView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                    ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_billing_refill_mobile, container, false)
        val step1 = requireChildView<LinearLayout>(root, R.id.step1Layout)
        val first = Step1Binding(
                root = step1,
                buyButton = requireChildView(step1, R.id.buyButton),
                coinsText = requireChildView(step1, R.id.coinsText),
                errorView = requireChildView(step1, R.id.errorView),
                paymentLayout = requireChildView(step1, R.id.paymentLayout),
                phoneNumberView = requireChildView(step1, R.id.phoneNumberView),
                priceText = requireChildView(step1, R.id.priceText),
                rateText = requireChildView(step1, R.id.rateText),
                writeUsView = requireChildView(step1, R.id.writeUsView)
        )
        val step2 = requireChildView<LinearLayout>(root, R.id.step2Layout)
        binding = RefillMobileBinding(
                root = root as ScrollView,
                first = first,
                second = Step2Binding(
                        root = step2,
                        enteredPhoneText = requireChildView(step2, R.id.enteredPhoneText)
                )
        )
        return root
    }

    override fun onPause() {
        super.onPause()
        // Clears both handlers so neither the ticker nor the phone task runs while paused.
        handler.removeCallbacksAndMessages(null)
        viewModel.handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(checkInput, 100)
        val model = viewModel
        val modelHandler = model.handler
        // Dropping earlier callbacks first leaves one phone task queued after each resume.
        modelHandler.removeCallbacksAndMessages(null)
        // Hands the task a mutable flag that starts true, shared across its runs.
        val isFirstTick = Ref.BooleanRef()
        isFirstTick.element = true
        modelHandler.postDelayed(RefillPhoneRequestTask(model, isFirstTick), 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsSource = RefillAnalytics.pending(requireActivity(), "mobile")
        // Step two stays hidden until PhoneText receives a non-null phone.
        binding.second.root.visibility = View.GONE
        val country = Country.Russia
        binding.first.phoneNumberView.drawableResource = CountryData.flagResIds.getValue(country)
        // BuyClick strips the "+" from this prefix, so a typed number "123" is sent as "7123".
        binding.first.phoneNumberView.prefix = "+7"
        viewModel.loading.observe(viewLifecycleOwner, FragmentState())
        viewModel.sending.observe(viewLifecycleOwner, LoadingState(this))
        viewModel.lastPhone.observe(viewLifecycleOwner, PhoneText(this))
        viewModel.rate.observe(viewLifecycleOwner, Rate(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.pendingEvent.observe(viewLifecycleOwner, PendingObserver(this))
        viewModel.cancelEvent.observe(viewLifecycleOwner, CancelObserver(this))
        viewModel.failureEvent.observe(viewLifecycleOwner, FailureObserver(this))
        viewModel.successEvent.observe(viewLifecycleOwner, SuccessObserver(this))

        binding.first.writeUsView.setOnClickListener(WriteUsClick(this))
        val priceListener = PriceFieldListener(this)
        binding.first.priceText.setOnFocusChangeListener(priceListener)
        binding.first.priceText.setOnDoneListener(priceListener::onAction)
        val coinsListener = CoinsFieldListener(this)
        binding.first.coinsText.setOnFocusChangeListener(coinsListener)
        binding.first.coinsText.setOnDoneListener(coinsListener::onAction)
        binding.first.buyButton.setOnClickListener(BuyClick(this))
    }

    /**
     * Integer division truncates: price 101 at rate 2 gives 50 coins. A null rate, non-numeric
     * price or zero rate leaves coins unchanged.
     */
    private fun updateRate() {
        viewModel.rate.value?.let {
            try {
                binding.first.coinsText.text = (binding.first.priceText.text.toInt() / it).toString()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Coins 50 at rate 2 gives price 100; Int multiplication wraps on overflow instead of
     * throwing, and non-numeric coins leave price unchanged.
     */
    private fun updatePrice() {
        viewModel.rate.value?.let {
            try {
                binding.first.priceText.text = (binding.first.coinsText.text.toInt() * it).toString()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Shows the rate, e.g. "3p." for 3, and recomputes price from coins only when no field is
     * focused; otherwise it derives coins from the focused price and leaves the rate label as it
     * was.
     */
    private class Rate(private val fragment: RefillMobileFragment) : Observer<Int?> {
        override fun onChanged(value: Int?) {
            value?.let {
                if (fragment.focusedInput != null) {
                    fragment.updateRate()
                } else {
                    fragment.binding.first.rateText.text = "${value}p."
                    fragment.updatePrice()
                }
            }
        }
    }

    private class WriteUsClick(private val fragment: RefillMobileFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.transition.openSupport(fragment.requireActivity())
        }
    }

    /**
     * Checks the coin count, not the price, against the minimum read from the resource.
     */
    private class BuyClick(val fragment: RefillMobileFragment): View.OnClickListener {
        override fun onClick(v: View) {
            val amountInput = fragment.binding.first.coinsText
            val coins = amountInput.text.toInt()
            val minValue = fragment.getString(R.string.billing_refill_mobile_min_rub).toInt()
            if (coins < minValue) {
                amountInput.setHoldErrorState(true)
                // The message names the minimum in coins and what it costs at the current rate,
                // so it waits for the rate.
                val rate = fragment.viewModel.rate.value ?: return
                // With minimum 10 and rate 2 the message gets 10 and 20; fromHtml followed by
                // toString keeps only the plain text.
                amountInput.setError(Html.fromHtml(fragment.getString(R.string.refill_billing_min_message, minValue, rate * minValue)).toString())
                return
            }
            fragment.viewModel.apply {
                // Set before the request so LoadingState locks the inputs; RefillCallback sets it
                // back to false on either outcome.
                sending.value = true
                // Sends the price, not the coins, with the phone as digits only.
                refillMobile(fragment.binding.first.phoneNumberView.let { it.prefix.removePrefix("+") + it.text }, fragment.binding.first.priceText.text.toInt())
            }
        }
    }

    /**
     * Focus marks the field the ticker derives the other one from; the keyboard's done action
     * derives it at once.
     */
    private class PriceFieldListener(val fragment: RefillMobileFragment): View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Losing focus clears the mark, so the ticker derives nothing.
            fragment.focusedInput = if (hasFocus) fragment.binding.first.priceText else null
        }

        fun onAction() {
            val rate = fragment.viewModel.rate.value ?: return
            // Unlike the ticker, non-numeric text or a missing rate is ignored without showing an
            // error.
            val value = fragment.binding.first.priceText.text.toIntOrNull() ?: return
            fragment.binding.first.coinsText.text = (value / rate).toString()
        }
    }

    /**
     * Focus marks the field the ticker derives the other one from; the keyboard's done action
     * derives it at once.
     */
    private class CoinsFieldListener(val fragment: RefillMobileFragment): View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            fragment.focusedInput = if (hasFocus) fragment.binding.first.coinsText else null
        }

        fun onAction() {
            val rate = fragment.viewModel.rate.value ?: return
            val value = fragment.binding.first.coinsText.text.toIntOrNull() ?: return
            fragment.binding.first.priceText.text = (value * rate).toString()
        }
    }

    /**
     * Shows the error's first text under the coin field; null values are ignored.
     */
    private class ErrorObserver(private val fragment: RefillMobileFragment) : Observer<TaborError?>{
        override fun onChanged(value: TaborError?) {
            value?.let {
                fragment.binding.first.coinsText.setError(it.firstErrorText)
            }
        }
    }

    /**
     * Continue only dismisses the dialog; quit triggers the activity's back press.
     */
    private class FailureObserver(private val fragment: RefillMobileFragment) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            value?.let {
                AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.billing_refill_mobile_cancel_message)
                    .setPositiveButton(R.string.billing_refill_mobile_cancel_continue_button, null)
                    .setNegativeButton(R.string.billing_refill_mobile_cancel_quit_button) { _, _ -> fragment.requireActivity().onBackPressed() }
                    .show()
            }
        }
    }

    /**
     * Reacts to any value, null included, but only when the parent is BillingMainFragment; it then
     * opens history with the purchase flag set.
     */
    private class SuccessObserver(private val fragment: RefillMobileFragment) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            (fragment.parentFragment as? BillingMainFragment)?.showHistory(true)
        }
    }

    /**
     * Ignores every value; loading changes have no effect on the UI.
     */
    private class FragmentState : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
        }
    }

    /**
     * True locks all three inputs and puts the button into its loading state; false restores them;
     * null is ignored.
     */
    private class LoadingState(private val fragment: RefillMobileFragment) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            value?.let {
                if (it) {
                    fragment.binding.first.coinsText.setEnabled(false)
                    fragment.binding.first.priceText.setEnabled(false)
                    fragment.binding.first.phoneNumberView.setEnabled(false)
                    fragment.binding.first.buyButton.setLoading(true)
                } else {
                    fragment.binding.first.coinsText.setEnabled(true)
                    fragment.binding.first.priceText.setEnabled(true)
                    fragment.binding.first.phoneNumberView.setEnabled(true)
                    fragment.binding.first.buyButton.setLoading(false)
                }
            }
        }
    }

    /**
     * Re-adds the "+": "7123" is shown as "+7123".
     */
    private class PhoneText(private val fragment: RefillMobileFragment) : Observer<String?> {
        override fun onChanged(value: String?) {
            value?.let {
                fragment.binding.second.root.visibility = View.VISIBLE
                fragment.binding.second.enteredPhoneText.text = "+$it"
            }
        }
    }

    /**
     * No null check, since RefillCallback posts null here on success; every emission opens the
     * pending dialog.
     */
    private class PendingObserver(private val fragment: RefillMobileFragment) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            AlertDialog.Builder(fragment.requireActivity())
                .setView(R.layout.dialog_billing_refill_pending)
                .show()
        }
    }

    /**
     * Like PendingObserver, any emission, null included, shows the order error dialog.
     */
    private class CancelObserver(private val fragment: RefillMobileFragment) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            AlertDialog.Builder(fragment.requireActivity())
                .setMessage(R.string.order_error)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }
}
