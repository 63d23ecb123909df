/*
 * Shows a two-page billing screen, with a refill page and a refill-history page in a view pager
 * and a left/right tab strip under the toolbar title. onCreateView inflates the tab layout and the
 * binding, and onViewCreated wires the tabs to the pager and labels them. The PagerFragmentList
 * hooks build each page by position. Back presses go to the refill page first, and a refresh calls
 * invalidateAdapter.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBillingMainBinding
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.billing.history.RefillHistoryFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class BillingMainFragment : PagerFragmentList() {
    private lateinit var binding: FragmentBillingMainBinding
    private var tabLayout: TaborLRCTabLayout? = null

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val view = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.billingTitle)
        // tabLayout stays null until onCreateView runs, so a toolbar built before that gets no
        // bottom content.
        return ToolBarConfig(content = view, bottomContent = tabLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent so it can be handed to the toolbar as bottomContent.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout?
        binding = FragmentBillingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the binding from onCreateView, so it can only run after that method.
        tabLayout?.setupViewPager(binding.viewPager)
        tabLayout?.setLeftRightNames(
            getString(R.string.billingRefillTab),
            getString(R.string.billingHistoryTab),
        )
    }

    /**
     * This must match createPagerFragment, which handles only positions 0 and 1 and throws for any
     * other.
     */
    override fun getPagerFragmentsCount() = 2

    override fun getViewPagerForPrepareAdapter() = binding.viewPager

    override fun createPagerFragment(position: Int): PagerFragment {
        return when (position) {
            0 -> BillingRefillFragment()
            1 -> RefillHistoryFragment()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The refill page's result is returned even when it is false. super.onBackPressed runs only
     * when no BillingRefillFragment is attached.
     */
    override fun onBackPressed(): Boolean {
        return childFragmentManager.fragments
            .filterIsInstance(BillingRefillFragment::class.java)
            .firstOrNull()?.onBackPressed() ?: super.onBackPressed()
    }

    fun selectHistory() {
        // Index 1 is RefillHistoryFragment, as createPagerFragment maps it.
        binding.viewPager.currentItem = 1
    }

    override fun onRefresh() {
        invalidateAdapter()
    }
}
