/*
 * Hosts a payment screen in which each offered payment method is a child fragment in one shared
 * container, with a Compose tab row above it for switching between them. Refill types from
 * RefillTypesViewModel become the availableTabs list. selectTab then attaches the chosen method's
 * child, creating it on first use, and detaches every other child. The choice is stored in
 * SharedDataService and in the saved instance state. availableTabs and selectedTab are Compose
 * state, so the header redraws whenever either changes, and onCreateView must run before
 * onViewCreated, which reads the binding it sets.
 */
package billing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.binding.CvnInputBinding
import androidx.viewbinding.ViewBindings
import flavor.AppFlavor
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import mint.dating.R
import app.pager.PageVisibilityListener
import ru.dalmenix.search2.widgets.BillingTabLayout.Tab as PaymentMethod
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RefillType
import account.TransitionManager
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView

class BillingRefillFragment : PageVisibilityListener() {

    /**
     * Used only to show the view model's error events.
     */
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Receives a BillingPrefs with the chosen tab on every selectTab call.
     */
    private val sharedDataService: SharedDataService by ServiceDelegate(SharedDataService::class.java)

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: CvnInputBinding

    private val ownerProfileProvider: OwnerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    /**
     * Held as Compose state so that HeaderComposable recomposes when the refillTypes observer
     * replaces the list.
     */
    private val availableTabs: MutableState<List<PaymentMethod>> = mutableStateOf(emptyList())
    private val selectedTab: MutableState<PaymentMethod?> = mutableStateOf(null)
    /**
     * Non-null only between onPageShown and onPageHidden.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    private val billingViewModel: RefillTypesViewModel by viewModels()
    /**
     * Evaluated once per fragment instance: an owner in Russia pays by Mir card.
     */
    private val isMirCard by lazy { ownerProfileProvider.ownerProfile?.profileInfo?.country == Country.Russia }

    /**
     * Written by selectTab, keyed by this class.
     */
    data class BillingPrefs(val lastTab: PaymentMethod? = null)

    /**
     * Returns early when a provider already runs, so a repeated show does not start a second one;
     * the hosting activity must be an AppCompatActivity or the cast throws ClassCastException.
     */
    override fun onPageShown() {
        if (keyboardHeightProvider != null) {
            return
        }
        keyboardHeightProvider = KeyboardHeightProvider(activity as AppCompatActivity).also { provider ->
            provider.start()
        }
    }

    override fun onPageHidden() {
        // Closing and clearing the field lets the next onPageShown start a fresh provider.
        keyboardHeightProvider?.let { provider ->
            provider.close()
            keyboardHeightProvider = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored while no tab is chosen; onViewCreated reads the value back as lastTab.
        selectedTab.value?.let { outState.putSerializable(
            TAB_EXTRA,
            it
        ) }
    }

    /**
     * Each call builds a new instance; reuse of an existing child is left to selectTab, which
     * finds it by tag. Card and CardMir share one fragment class but get separate tags.
     */
    private fun createTabFragment(tab: PaymentMethod): Fragment {
        return when (tab) {
            PaymentMethod.Card -> CloudsRefillPlansFragment()
            PaymentMethod.CardMir -> CloudsRefillPlansFragment()
            PaymentMethod.Mobile -> RefillMobileFragment()
            PaymentMethod.Sms -> RefillSmsFragment()
            PaymentMethod.Google -> {
                // The store's own billing needs a registered AppFlavor and otherwise throws.
                if (AppFlavor.instance == null) {
                    throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
                }
                VendorUtils.vendorBillingFragment()
            }
        }
    }

    private fun selectTab(tab: PaymentMethod) {
        // A tab that is not offered falls back to the first offered one, e.g. Card with [Mobile,
        // Sms] selects Mobile. first() throws on an empty list, so the observer callers check
        // isNotEmpty first.
        selectedTab.value = tab.takeIf { tab in availableTabs.value } ?: availableTabs.value.first()
        sharedDataService.saveData(BillingPrefs::class.java, BillingPrefs(selectedTab.value))
        selectedTab.value?.let { tab ->
            val currentFragment = childFragmentManager.findFragmentByTag(tab.name)
            if (currentFragment == null) {
                val fragment = createTabFragment(tab)
                childFragmentManager.commit {
                    // Detaching every other child in the same transaction keeps only one method
                    // visible in the shared container.
                    childFragmentManager.fragments.forEach {
                        detach(it)
                    }
                    add(R.id.billingFragmentLayout, fragment, tab.name)
                }
            } else if (currentFragment.isDetached) {
                childFragmentManager.commit {
                    childFragmentManager.fragments.forEach {
                        detach(it)
                    }
                    attach(currentFragment)
                    setPrimaryNavigationFragment(currentFragment)
                }
            }
        }
    }

    /**
     * Looks the required views up one by one; missingId always holds the ID being checked, so the
     * exception names the first absent view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_billing_refill_tabs, container, false)
        var missingId = R.id.billingFragmentLayout
        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.billingFragmentLayout) as FrameLayout?) != null) {
            missingId = R.id.billingTabLayout
            val tabLayout = ViewBindings.findChildViewById<android.view.View>(view, R.id.billingTabLayout) as ComposeView?
            if (tabLayout != null) {
                missingId = R.id.emptyLayout
                val emptyLayout = ViewBindings.findChildViewById<android.view.View>(view, R.id.emptyLayout) as IllImageWithCaptionsView?
                if (emptyLayout != null) {
                    // The layout root must be a LinearLayout, otherwise the cast throws.
                    val root = view as LinearLayout
                    binding = CvnInputBinding(root, tabLayout, emptyLayout, 0)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view hosts the tab row; disposal is tied to the view tree lifecycle so the
        // composition ends with the fragment's view.
        with(binding.cvnIcon as ComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HeaderComposable() }
        }
        // Set only when the fragment is restored and a tab had been chosen before saving.
        val lastTab =
            savedInstanceState?.getSerializable(TAB_EXTRA) as? PaymentMethod

        // Пока способы оплаты не загружены и нет видимой вкладки, показываем вкладку карты
        if (billingViewModel.refillTypes.value == null &&
            childFragmentManager.fragments.all { it.isDetached }
        ) {
            // all is true on an empty list, so on a first open with no children this adds the card
            // tab at once, before any refill types arrive.
            val defaultTab = if (isMirCard) PaymentMethod.CardMir else PaymentMethod.Card
            val fragment = childFragmentManager.findFragmentByTag(defaultTab.name)
            childFragmentManager.commitNow {
                if (fragment == null) {
                    add(R.id.billingFragmentLayout, createTabFragment(defaultTab), defaultTab.name)
                } else {
                    attach(fragment)
                    setPrimaryNavigationFragment(fragment)
                }
            }
        }

        // Загружаем способы оплаты, когда экран становится видимым
        launchAndRepeatWithViewLifecycle(Lifecycle.State.RESUMED) {
            // Runs under the view lifecycle at RESUMED.
            billingViewModel.loadRefillTypes()
        }

        // Показать заглушку, если нет способов оплаты
        billingViewModel.emptyState.observe(viewLifecycleOwner) { isEmpty ->
            binding.cvnInput.isVisible = isEmpty
        }

        // Показать варианты зачислений
        billingViewModel.refillTypes.observe(
            viewLifecycleOwner,
            { refillTypes ->
                availableTabs.value =
                    refillTypes.mapNotNull { it.toPaymentMethod() }
                        .filter { it != PaymentMethod.CardMir || isMirCard }
                        .distinct()
                // Rebuilds when nothing is chosen yet or when any child is not a
                // CloudsRefillPlansFragment. Example: after the user moves to Mobile, a
                // RefillMobileFragment child makes the next emission rebuild. With no children and
                // a tab already chosen, all is true and the second branch runs instead.
                val recreateAllTabs = selectedTab.value == null || !childFragmentManager.fragments.all { it is CloudsRefillPlansFragment }
                when {
                    recreateAllTabs -> {
                        // At once, so that selectTab below finds the tab shown so far detached and
                        // attaches it again.
                        childFragmentManager.commitNow {
                            // Detaching is skipped once the manager is destroyed or has saved its
                            // state.
                            childFragmentManager.takeIf { !it.isDestroyed && !it.isStateSaved }?.let {
                                it.fragments.forEach { detach(it) }
                            }
                            // Only on a restore with non-empty saved state, every child dialog is
                            // dismissed.
                            savedInstanceState?.takeIf { !it.isEmpty }?.let {
                                childFragmentManager.fragments.forEach { fragment ->
                                    (fragment as? DialogFragment)?.dismiss()
                                }
                            }
                        }
                        // Prefers the restored tab, then the card tab if offered, then the first
                        // tab. Example: tabs [Mobile, Sms], no lastTab, non-Mir owner gives
                        // Mobile. A restored tab that is no longer offered is replaced inside
                        // selectTab.
                        availableTabs.value.takeIf { it.isNotEmpty() }?.let { tabs ->
                            selectTab(lastTab ?: (if (isMirCard) PaymentMethod.CardMir else PaymentMethod.Card).takeIf { tab -> tab in tabs } ?: tabs.first())
                        }
                    }
                    // Re-applies the current choice to the new list, so selectTab moves to the
                    // first tab if the chosen one vanished.
                    selectedTab.value != null && availableTabs.value.isNotEmpty() -> {
                        selectedTab.value?.let { selectTab(it) }
                    }
                }
            },
        )

        // Показать сообщения об ошибках
        billingViewModel.errorEvents.observe(viewLifecycleOwner) { error ->
            transition.showError(this, error)
        }
    }

    @Composable
    private fun HeaderComposable() {
        // The strip of offered payment methods; it shows only when there is a choice.
        val tabs = availableTabs.value
        if (tabs.size < 2) return
        // indexOf gives -1 when nothing is selected or the selection is not listed; the index is
        // then clamped to 0.
        TabRow(selectedTabIndex = tabs.indexOf(selectedTab.value).coerceAtLeast(0)) {
            tabs.forEach { tab ->
                Tab(selected = tab == selectedTab.value, onClick = { selectTab(tab) }, text = { Text(stringResource(tab.titleRes)) })
            }
        }
    }

    /** The tab that takes payments of this refill type, or null for a type the screen has no tab for. */
    private fun RefillType.toPaymentMethod(): PaymentMethod? = when (this) {
        // Bank maps to one of the two card tabs, never both, depending on the owner's country.
        RefillType.Bank -> if (isMirCard) PaymentMethod.CardMir else PaymentMethod.Card
        RefillType.Phone -> PaymentMethod.Mobile
        RefillType.Sms -> PaymentMethod.Sms
        // Any other refill type yields null and is dropped by mapNotNull in the refillTypes
        // observer.
        RefillType.Vendor -> PaymentMethod.Google
        else -> null
    }

    private companion object {
        /**
         * The same key is used by onSaveInstanceState to write the tab and by onViewCreated to
         * read it.
         */
        const val TAB_EXTRA = "TAB_EXTRA"
    }
}
