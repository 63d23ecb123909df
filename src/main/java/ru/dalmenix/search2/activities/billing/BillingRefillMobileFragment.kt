/*
 * Runs a mobile-balance refill screen in two steps. Step 1 takes a phone number and a paired
 * amount in roubles and coins, and step 2 shows the number while a purchase is pending. The view
 * model is shared with the parent fragment and pushes the rate, phone and purchase events to
 * observers that swap the two layouts. While the fragment is resumed, a 100 ms loop on the main
 * thread recomputes whichever amount field the user did not edit, then checks the minimum payment
 * and enables or disables the buy button.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBillingRefillMobileBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.CountryDictionary
import ru.dalmenix.search2.widgets.TextInputWidget

class BillingRefillMobileFragment : ApplicationFragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * The owner is the parent fragment, so this fragment and its parent use the same view model
     * instance and state.
     */
    private val viewModel by viewModels<BillingRefillMobileViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var binding: FragmentBillingRefillMobileBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the amount field edited since the last loop tick, or null. The loop reads it to choose
     * the direction of conversion and then clears it, so each edit is converted once.
     */
    private var lastChangedText: TextInputWidget? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBillingRefillMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Step 2 starts hidden. Only pendingEvent shows it.
        binding.step2Layout.root.isVisible = false

        setupRussiaCountry()

        bindViewModel()
        bindListeners()
    }

    override fun onPause() {
        super.onPause()
        // Removing all callbacks and messages stops the self-reposting loop started in onResume,
        // so it never runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        viewModel.stopFetch()
    }

    override fun onResume() {
        super.onResume()
        // The runnable reposts itself after each run, so the loop continues until onPause clears
        // the handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                updateViewsByPriceAndCoins()
                handler.postDelayed(this, 100)
            }
        }, 100)
        viewModel.startFetch()
    }

    private fun bindListeners() {
        with(binding) {
            step1Layout.writeUsView.setOnClickListener {
                transition.openBillingMobileComplaint(this@BillingRefillMobileFragment)
            }

            step1Layout.priceText.setOnEditListener(object :
                TextInputWidget.OnEditListener {
                override fun onEdit(text: String) {
                    lastChangedText = binding.step1Layout.priceText
                }
            })
            step1Layout.coinsText.setOnEditListener(object :
                TextInputWidget.OnEditListener {
                override fun onEdit(text: String) {
                    lastChangedText = binding.step1Layout.coinsText
                }
            })

            step1Layout.buyButton.setOnClickListener {
                val enteredPhoneText = binding.step2Layout.enteredPhoneText ?: return@setOnClickListener
                val phoneNumberView = binding.step1Layout.phoneNumberView ?: return@setOnClickListener
                val priceText = binding.step1Layout.priceText ?: return@setOnClickListener

                if (!isPhoneValid(binding.step1Layout.phoneNumberView.text)) {
                    binding.step1Layout.phoneNumberView.setError(getString(R.string.billing_refill_mobile_error_invalid_phone))
                    return@setOnClickListener
                }

                // The step 2 label gets the number with the "+7" display prefix. The view model
                // receives the digits with a bare "7" country code and the rouble amount as an
                // Int.
                binding.step2Layout.enteredPhoneText.text =
                    "+7" + binding.step1Layout.phoneNumberView.text
            viewModel.buy(
                    "7" + binding.step1Layout.phoneNumberView.text,
                    binding.step1Layout.priceText.text.toInt()
                )
            }
        }
    }

    private fun bindViewModel() {
        viewModel.fetchLive.observe(viewLifecycleOwner) {}
        viewModel.buyLive.observe(viewLifecycleOwner) {
            setLoadingOverlayViewVisibility(it == true)
        }
        // The stored phone carries a leading "7". That digit is removed for the input field, which
        // already shows "+7" as its prefix, while the step 2 label shows the full number after
        // "+".
        viewModel.phoneLive.observe(viewLifecycleOwner) { phone ->
            binding.step1Layout.phoneNumberView.text = phone?.removePrefix("7") ?: ""
            binding.step2Layout.enteredPhoneText.text = "+$phone"
        }
        // A rate change recalculates coins from the current price. If there is no rate yet, "0" is
        // shown in the rate text.
        viewModel.rateLive.observe(viewLifecycleOwner) { rate ->
            val rateText = getString(R.string.billing_refill_mobile_rate_text, rate ?: 0)
            binding.step1Layout.rateText.text = rateText

            updateCoinsText()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            transition.openTaborError(this, it)
        })
        // A pending purchase switches the screen to step 2. Cancel, failure and success all return
        // it to step 1.
        viewModel.pendingEvent.observe(viewLifecycleOwner, Observer {
            binding.step1Layout.root.isVisible = false
            binding.step2Layout.root.isVisible = true
        })
        viewModel.cancelEvent.observe(viewLifecycleOwner, Observer {
            binding.step1Layout.root.isVisible = true
            binding.step2Layout.root.isVisible = false
        })
        viewModel.failureEvent.observe(viewLifecycleOwner, Observer {
            binding.step1Layout.root.isVisible = true
            binding.step2Layout.root.isVisible = false
        })
        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            binding.step1Layout.root.isVisible = true
            binding.step2Layout.root.isVisible = false
        })
    }

    /**
     * Returns false as soon as it finds a character that is not a digit.
     */
    private fun isPhoneValid(text: String): Boolean {
        for (i in 0 until text.length) {
            val c: Char = text[i]
            if (!Character.isDigit(c)) {
                return false
            }
        }
        return true
    }

    private fun setupRussiaCountry() {
        binding.step1Layout.phoneNumberView.setDrawableResource(
            CountryDictionary.countryToDrawable.getValue(Country.Russia)
        )
        binding.step1Layout.phoneNumberView.setPrefix("+7")
    }

    /**
     * Uses integer division, so a price of 500 at rate 3 gives 166 coins. An empty or non-numeric
     * price, or a rate of 0, throws an exception that is ignored and leaves the coins unchanged.
     */
    private fun updateCoinsText() {
        val rate = viewModel.rateLive.value ?: return
        try {
            binding.step1Layout.coinsText.text =
                (binding.step1Layout.priceText.text.toInt() / rate).toString()
        } catch (ignored: Exception) {

        }
    }

    /**
     * This is the inverse of updateCoinsText: 10 coins at rate 3 gives a price of 30. A parse
     * failure leaves the price unchanged.
     */
    private fun updatePriceText() {
        val rate = viewModel.rateLive.value ?: return
        try {
            binding.step1Layout.priceText.text =
                (binding.step1Layout.coinsText.text.toInt() * rate).toString()
        } catch (ignored: Exception) {

        }
    }

    /**
     * Only the field edited since the last tick drives the conversion. When neither field changed,
     * no recalculation happens, only the validation below.
     */
    private fun updateViewsByPriceAndCoins() {
        if (lastChangedText == binding.step1Layout.priceText) {
            updateCoinsText()
        } else if (lastChangedText == binding.step1Layout.coinsText) {
            updatePriceText()
        }

        try {
            val rub = binding.step1Layout.priceText.text.toInt()
            // This parse only checks that the coins field holds a number. If it fails, control
            // goes to the catch block, as a bad price does.
            binding.step1Layout.coinsText.text.toInt()

            // The minimum is read from a string resource and parsed as an Int. A price below it
            // marks both fields as errors and disables the buy button.
            if (rub < getString(R.string.billing_refill_mobile_min_rub).toInt()) {
                binding.step1Layout.priceText.setHoldErrorState(true)
                binding.step1Layout.coinsText.setHoldErrorState(true)
                binding.step1Layout.paymentLayout.setError(getString(R.string.refill_billing_minimal_payment_error))
                binding.step1Layout.buyButton.isEnabled = false
            } else {
                binding.step1Layout.priceText.setHoldErrorState(false)
                binding.step1Layout.coinsText.setHoldErrorState(false)
                binding.step1Layout.paymentLayout.setError("")
                binding.step1Layout.buyButton.isEnabled = true
            }
        } catch (ignored: Exception) {
            binding.step1Layout.priceText.setHoldErrorState(true)
            binding.step1Layout.coinsText.setHoldErrorState(true)
            binding.step1Layout.buyButton.isEnabled = false
            binding.step1Layout.paymentLayout.setError(getString(R.string.refill_billing_minimal_payment_error))
        }
        lastChangedText = null
    }
}
