/*
 * Base screen for buying a paid service: it shows the user's balance, the service cost, any saving
 * and any shortfall in a scrollable layout, and places a subclass-supplied view in its content
 * area. onCreate inflates and binds every view once. onResume reloads the profile, requests prices
 * and registers the balance, purchase and connectivity listeners, and onPause removes them again,
 * so these callbacks arrive only while the screen is resumed. updateCost keeps the cost texts, the
 * two notice layouts and the shared cost field in step.
 */
package app.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import app.base.ContentFragment
import app.dispatch.BalanceTracker
import app.events2.MarkerType
import app.events2.TagA
import account.PaidServicesManager
import account.TransitionManager
import mint.dating.R
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import org.quanotro.utils.ServiceLocator
abstract class VipServiceBuyFragment : ContentFragment() {

    open val isRefreshable: Boolean
        get() = true

    abstract fun onPricesLoaded(prices: PricesData)
    abstract fun loadServices(loader: PaidServicesManager.ServicePurchases)
    abstract fun createBuyContent(): View
    open fun onBuyScreenReady() {}

    var buyContentView: View? = null

    /**
     * Reacts only to TagA events that arrive while the fragment is resumed: it shows the new
     * balance and requests prices again so the shortfall figures match.
     */
    val balanceListener = object : BalanceTracker.BalanceListener {
        override fun onEvent(event: MarkerType) {
            this@VipServiceBuyFragment.apply {
                if (event is TagA && isResumed) {
                    this.balanceText.text = this.profile.profileInfo.balance.toString()
                    this.serviceListeners.loadPrices(this.serviceListener)
                }
            }
        }
    }

    /**
     * This listener is handed to loadPrices in onResume and by balanceListener, and onPause
     * removes it from pendingPriceCallbacks.
     */
    @JvmField
    val serviceListener = PricesListener(this)

    val payClickListener = PaymentClickListener(this)

    val serviceChangeListener = BalanceListener(this)

    val priceChangeListener = ReadyListener(this)

    val profileUpdateListener = ErrorListener(this)

    val paymentStatusListener = ProgressVisibilityListener(this)

    val networkStateListener = ConnectivityListener(this)

    /**
     * These services are looked up when the fragment is constructed, so they must already be
     * registered with ServiceLocator by then.
     */
    val serviceManager = ServiceLocator.getService(PaidServicesManager::class.java)
    val purchaseHelper = ServiceLocator.getService(TransitionManager::class.java)
    val balanceTracker = ServiceLocator.getService(BalanceTracker::class.java)
    @JvmField
    val profileDao: ProfileDao = ServiceLocator.getService(ProfileDao::class.java)
    val connectivity = ServiceLocator.getService(ConnectivityService::class.java)

    lateinit var serviceListeners: PaidServicesManager.ServicePurchases
    lateinit var profile: ProfileData
    /**
     * Holds the last price passed to updateCost; it stays 0 until prices are applied.
     */
    @JvmField
    var cost: Int = 0
    
    lateinit var scrollView: ScrollView
    lateinit var rootView2: View
    lateinit var balanceText: TextView
    lateinit var fullUpButton: View
    lateinit var costText: TextView
    lateinit var economyLayout: View
    lateinit var economyText: TextView
    lateinit var notEnoughLayout: View
    lateinit var notEnoughText: TextView
    lateinit var contentLayout: FrameLayout
    lateinit var payButton: Button

    /**
     * The shortfall is the price minus the balance. For example, a price of 150 with a balance of
     * 100 shows the shortfall layout with the text 50. A price of 80 hides the layout, but its
     * text is still set, to -20. The economy layout is shown for any nonzero saving.
     */
    fun updateCost(priceValue: Int, priceEconomy: Int) {
        cost = priceValue
        costText.text = priceValue.toString()
        val costBiggerThanBalance = priceValue > profile.profileInfo.balance
        notEnoughLayout.visibility = if (costBiggerThanBalance) View.VISIBLE else View.GONE // если стоимость услуг больше счета
        notEnoughText.text = (priceValue - profile.profileInfo.balance).toString()
        economyLayout.visibility = if (priceEconomy != 0) View.VISIBLE else View.GONE // если доступно сэкономить
        economyText.text = priceEconomy.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceListeners = serviceManager.ServicePurchases()

        // The inflated layout is wrapped in a ScrollView, and rootView2 is then pointed at the
        // wrapper. Lookups still find the inner views, and createContentView returns the wrapper.
        scrollView = ScrollView(context)
        scrollView.isFocusable = true
        scrollView.isFocusableInTouchMode = true
        // The ScrollView takes focus before any of its descendants.
        scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        rootView2 = LayoutInflater.from(context).inflate(R.layout.fragment_service_buy, null)
        scrollView.addView(rootView2)
        rootView2 = scrollView
        profile = currentProfile
        balanceText = rootView2.findViewById(R.id.your_balance_text)
        fullUpButton = rootView2.findViewById(R.id.your_balance_fullup_button)
        costText = rootView2.findViewById(R.id.service_cost_text)
        economyLayout = rootView2.findViewById(R.id.economy_layout)
        economyText = rootView2.findViewById(R.id.service_economy_text)
        notEnoughLayout = rootView2.findViewById(R.id.not_enough_layout)
        notEnoughText = rootView2.findViewById(R.id.service_not_enough_text)
        contentLayout = rootView2.findViewById(R.id.buy_content_layout)
        payButton = rootView2.findViewById(R.id.pay_button)
        // updateCost needs profile and every text view bound first, so it must stay after the
        // lookups above.
        updateCost(0, 0)
        buyContentView = createBuyContent()
        contentLayout.addView(buyContentView)
        // Both notices are forced hidden here, whatever updateCost(0, 0) decided from the balance.
        economyLayout.visibility = View.GONE
        notEnoughLayout.visibility = View.GONE
        payButton.setOnClickListener(payClickListener)

        fullUpButton.setOnClickListener(app.services.PurchaseClickListener(this))
        // Both buttons take the connectivity state only as it is at creation time.
        val isNetworkConnectionAvailable = connectivity.isNetworkConnectionAvailable
        fullUpButton.isEnabled = isNetworkConnectionAvailable
        payButton.isEnabled = isNetworkConnectionAvailable
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return rootView2
    }

    /**
     * Undoes every registration made in onResume, so none of these listeners are called while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        balanceTracker.listeners.remove(balanceListener)
        serviceListeners.pendingPriceCallbacks.remove(serviceListener)
        serviceListeners.insufficientFundsListeners.remove(serviceChangeListener)
        serviceListeners.successListeners.remove(priceChangeListener)
        serviceListeners.failureListeners.remove(profileUpdateListener)
        serviceListeners.loadingListeners.remove(paymentStatusListener)
        connectivity.unregisterListener(networkStateListener)
    }

    override fun onResume() {
        super.onResume()
        // The profile is read again so the balance shown reflects any change made while the
        // fragment was paused.
        profile = currentProfile
        balanceTracker.addBalanceListener(balanceListener)
        balanceText.text = profile.profileInfo.balance.toString()
        serviceListeners.loadPrices(serviceListener)
        serviceListeners.insufficientFundsListeners.add(serviceChangeListener)
        serviceListeners.successListeners.add(priceChangeListener)
        serviceListeners.failureListeners.add(profileUpdateListener)
        serviceListeners.loadingListeners.add(paymentStatusListener)
        connectivity.registerListener(networkStateListener)
        // The profile request sets only the fourth boolean flag, and this same command instance is
        // passed to ProfileUpdateCallback together with the fragment.
        val command = ProfileCommand(profile.id, false, false, false, true, false, false, false, false, false, false, false, false)
        sendOrQueue(command, false, ProfileUpdateCallback(this, command))
    }

}
