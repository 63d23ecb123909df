/*
 * Hosts the refill-method tabs of a pager page and shows one child fragment per selected tab. The
 * shared view model's type list decides which tabs are enabled. The first list it sends also picks
 * the starting tab, from the saved instance state, then the stored BillingPrefs, then the first
 * tab. onTabSelected records the choice and swaps child fragments tagged with the tab name. A
 * keyboard height provider runs only between onPageCome and onPageLeave.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search.databinding.FragmentBillingRefillBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.data.enums.RefillType
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.search2.widgets.BillingTabLayout

@StabilityInferred(parameters = 0)
class BillingRefillFragment : PagerFragment() {

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentBillingRefillBinding

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private val sharedDataService: SharedDataService by ServiceDelegate(SharedDataService::class.java)

    private val ownerProfileProvider: OwnerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)

    /**
     * Non-null exactly while the page is shown, which stops a second provider from being started.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Set only by onTabSelected. It outlives the view, so a recreated view re-selects it.
     */
    private var selectedTab: BillingTabLayout.Tab? = null

    /**
     * Read once, on first use. Any value other than true maps Bank to Card.
     */
    private val isOnlyMir by lazy { ownerProfileProvider.isOnlyMir }

    private fun refillTypeToTab(type: RefillType) = when (type) {
        RefillType.Phone -> BillingTabLayout.Tab.Mobile
        RefillType.Sms -> BillingTabLayout.Tab.Sms
        RefillType.Bank -> if (isOnlyMir == true) BillingTabLayout.Tab.CardMir else BillingTabLayout.Tab.Card
        RefillType.Vendor -> BillingTabLayout.Tab.Google
    }

    /**
     * Card and CardMir share one fragment class but get separate instances, because they are
     * tagged under different names.
     */
    private fun createFragment(tab: BillingTabLayout.Tab) = when (tab) {
        BillingTabLayout.Tab.Card,
        BillingTabLayout.Tab.CardMir -> CloudsRefillMainFragment()
        BillingTabLayout.Tab.Sms -> BillingRefillSmsFragment()
        BillingTabLayout.Tab.Mobile -> BillingRefillMobileFragment()
        BillingTabLayout.Tab.Google -> VendorUtils.vendorBillingFragment()
    }

    /**
     * A tab missing from the layout falls back to the first tab. That can be null, which is stored
     * and then ends the method.
     */
    private fun onTabSelected(tab: BillingTabLayout.Tab) {
        selectedTab = tab
        if (!binding.billingTabLayout.hasTab(tab)) {
            selectedTab = binding.billingTabLayout.firstTab()
        }

        sharedDataService.saveData(BillingPrefs::class.java, BillingPrefs(lastTab = selectedTab))

        val selectedTab = selectedTab ?: return
        val selectedFragment = childFragmentManager.findFragmentByTag(selectedTab.name)

        // A found fragment that is not detached is already on screen, so no transaction is made.
        if (selectedFragment?.isDetached == false) {
            return
        }

        // Both branches detach every current child in the same commit, so at most one child is
        // attached afterwards.
        if (selectedFragment == null) {
            val newFragment = createFragment(selectedTab)
            childFragmentManager.commit {
                childFragmentManager.fragments.forEach {
                    detach(it)
                }
                add(R.id.billingFragmentLayout, newFragment, selectedTab.name)
            }
        } else {
            childFragmentManager.commit {
                childFragmentManager.fragments.forEach {
                    detach(it)
                }
                attach(selectedFragment)
                show(selectedFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBillingRefillBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Repeated page arrivals reuse the running provider instead of starting another.
     */
    override fun onPageCome() {
        super.onPageCome()
        val provider = keyboardHeightProvider
        if (provider != null) {
            return
        }

        keyboardHeightProvider = KeyboardHeightProvider(activity as AppCompatActivity).apply {
            start()
        }
    }

    /**
     * Clearing the field lets the next onPageCome start a fresh provider.
     */
    override fun onPageLeave() {
        super.onPageLeave()
        val provider = keyboardHeightProvider ?: return
        provider.close()
        keyboardHeightProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is registered before any setSelectedTab call below.
        binding.billingTabLayout.setOnTabSelectedListener(::onTabSelected)

        // The as? cast yields null when the key is absent or holds something else.
        val lastSelectedTab = savedInstanceState?.getSerializable(TAB_EXTRA) as? BillingTabLayout.Tab

        selectedTab?.also {
            binding.billingTabLayout.setSelectedTab(it)
        }

        viewModel.emptyLive.observe(viewLifecycleOwner) {
            binding.emptyLayout.isVisible = it == true
        }

        viewModel.typesLive.observe(viewLifecycleOwner) { types ->
            if (types != null) {
                RefillType.values().forEach { type ->
                    binding.billingTabLayout.setTabEnabled(refillTypeToTab(type), types.contains(type))
                }
            }

            // The strip is hidden when it has one tab or none.
            binding.billingTabLayout.isVisible = binding.billingTabLayout.tabsAmount > 1

            // Only runs until a tab has been chosen. For example, saved state Sms with stored
            // prefs Mobile selects Sms, and later emissions leave the selection alone.
            if (selectedTab == null) {
                val lastTab = sharedDataService.loadData(BillingPrefs::class.java) ?: BillingPrefs()
                val tempTab = lastSelectedTab
                    ?: lastTab.lastTab
                    ?: binding.billingTabLayout.firstTab()

                tempTab?.also {
                    binding.billingTabLayout.setSelectedTab(it)
                }
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborError(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the types on every resume, which re-runs the observers above.
        viewModel.fetch()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With nothing selected, no key is written, so a restore falls back to the stored prefs.
        val tab = selectedTab ?: return
        outState.putSerializable(TAB_EXTRA, tab)
    }

    /**
     * Scoped to the parent fragment, so the parent and this page share one instance.
     * requireParentFragment throws when there is no parent.
     */
    private val viewModel: BillingRefillViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Back goes to the first CloudsRefillMainFragment child found, and otherwise to the base
     * class.
     */
    override fun onBackPressed(): Boolean {
        val mainFragment = childFragmentManager.fragments.firstOrNull {
            it is CloudsRefillMainFragment
        }
        return if (mainFragment is CloudsRefillMainFragment) {
            mainFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stored and loaded through SharedDataService under this class. A missing record is replaced
     * by an empty one.
     */
    data class BillingPrefs(
        var lastTab: BillingTabLayout.Tab? = null
    )

    companion object {
        const val TAB_EXTRA = "TAB_EXTRA"
    }
}
