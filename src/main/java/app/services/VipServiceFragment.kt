/*
 * Screen for buying VIP on top of ServiceBuyActivity's purchase flow. onCreate gets the flavor's
 * VIP view model and starts loading the benefits dialog. updateProfileUi fills the validity text
 * and keeps the dialog's ComposeView. onPricesLoaded turns the VIP price list into seek-bar stops
 * and sends the selected stop's cost and discount. At payment, the seek bar position is passed to
 * buyVip.
 */
package app.services

import account.PaidServicesManager
import account.TransitionManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search2.activities.vip.AbstractVipViewModel
import app.theme.AppThemes
import app.vip2.DialogScreenState
import app.vip2.show
import flavor.AppFlavor
import mint.dating.R
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.TaborFixedSeekBar

class VipServiceFragment : ServiceBuyActivity() {
    lateinit var composeView: ComposeView
    /**
     * Resolved from ServiceLocator when the instance is built, before onCreate runs.
     */
    val purchaseService: TransitionManager = ServiceLocator.getService(TransitionManager::class.java)
    /**
     * Holds one default Cost until prices load.
     */
    var vipCosts: Array<PricesData.Cost> = arrayOf(PricesData.Cost())
    /**
     * onMainReady reads this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewState: DialogScreenState

    override fun updateProfileUi(profileData: ProfileData) {
        val fragmentView = fragmentView ?: return
        val root = fragmentView
        val validityHintView = root.findViewById<TextView>(R.id.validity_text)
        val validitySeekBarWidget = root.findViewById<TaborFixedSeekBar>(R.id.validity_seek_bar)
        // Current VIP holders see the extension text; everyone else sees the validity text.
        validityHintView.setText(if (profileData.profileInfo.vip) R.string.service_extension else R.string.service_vip_validity)
        validitySeekBarWidget.setOnPositionChangeListener(SeekBarListener(this))
        // composeView is lateinit and set only here, so onMainReady must run after
        // updateProfileUi.
        composeView = root.findViewById(R.id.alertDialogView)
    }

    override fun onMainReady() {
        val composeView = composeView
        // State is read once here: the dialog shows the VIP benefits loaded so far.
        val state = viewState
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Both dialog actions share the same handler: the dialog's composition is disposed, which
        // closes it; the next tap on the info button sets it again.
        composeView.setContent { AppThemes.AppTheme { show(state, { composeView.disposeComposition() }, { composeView.disposeComposition() }) } }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.services_vip_title)
        toolbar.setMenuButtonAsBack(true)
        navigationButton.visibility = View.VISIBLE
        val viewModelProvider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        // If no flavor is registered, this throws IllegalStateException and the screen is not
        // built.
        val flavor = AppFlavor.current
            ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        // The class comes from the flavor, so the cast throws ClassCastException if it is not an
        // AbstractVipViewModel.
        val viewModel = viewModelProvider.get(flavor.vipViewModelClass) as AbstractVipViewModel
        // Loads the benefits dialog's items in viewModelScope, so it lives as long as the view
        // model, not the activity instance.
        viewModel.alertDialogItems(this)
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.stateDialogAsLiveData.observe(this, PricesObserver(this))
    }

    override fun onPricesLoaded(pricesData: PricesData) {
        vipCosts = pricesData.vip

        val fragmentView = fragmentView!!
        val root = fragmentView
        val validitySeekBarWidget = root.findViewById<TaborFixedSeekBar>(R.id.validity_seek_bar)
        // One seek-bar stop and one days label per price; each label formats that price's param.
        validitySeekBarWidget.setMax(vipCosts.size)
        val formatString = getString(R.string.cost_days)
        validitySeekBarWidget.setTexts(Array<String>(vipCosts.size) { formatString.format(vipCosts[it].param) })
        val vipCost: PricesData.Cost
        val index = validitySeekBarWidget.position
        // The cost is sent only for a position inside the list. With 3 prices, positions 0 to 2
        // update it, and any other position leaves the previous cost shown.
        if (index >= 0 && vipCosts.size > index) {
            vipCost = vipCosts[index]
            fragment?.updateCost(vipCost.cost, vipCost.discount)
        }
    }

    override fun onFragmentReady() {
        // The VIP settings screen opens first, then the purchase toast is shown 96 dp above the
        // bottom.
        purchaseService.openVipSettings(this, false)
        val builder = TaborToastBuilder(this)
        builder.setBottomOffset(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0f, resources.displayMetrics).toInt()
        )
        builder.setLongDuration()
        builder.setText(getString(R.string.vip_service_bought))
        builder.build().show()
    }

    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.vip_content_item, null)
    }

    override fun onPaymentSelected(service: PaidServicesManager.ServicePurchases) {
        service.buyVip(fragmentView!!.findViewById<TaborFixedSeekBar>(R.id.validity_seek_bar).position)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
