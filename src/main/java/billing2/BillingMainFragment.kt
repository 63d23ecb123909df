/*
 * Hosts a two-page pager with refill at position 0 and refill history at position 1, and puts a
 * tab layout for the two pages into the toolbar. onCreateView makes the tabs and binds the pager,
 * and onViewCreated then links the tabs to the pager and names them. On a first creation, a
 * SHOW_HISTORY argument makes it jump to history. showHistory first sends a refresh request
 * through the child fragment manager and then selects the history page, so it needs the binding
 * made in onCreateView.
 */
package billing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.application.ToolBarConfig
import app.binding.ViewPagerBinding
import app.balance.RefillHistoryFragment
import app.pager.PageVisibilityListener
import app.pager.PagerFragmentBase
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class BillingMainFragment : PagerFragmentBase() {

    /**
     * Assigned only in onCreateView, so getPager and showHistory throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var binding: ViewPagerBinding
    /**
     * Stays null until onCreateView runs; the toolbar config falls back to the title while it is
     * null.
     */
    private var tabLayout: TaborLRCTabLayout? = null

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val titleView = inflater.inflate(
                R.layout.toolbar2_text,
                null) as TextView
        titleView.setText(R.string.billingTitle)
        // The tabs take the toolbar's content once onCreateView has made them; until then the
        // title shows.
        return ToolBarConfig(content = tabLayout ?: titleView)
    }

    /**
     * Must cover every position below getPageCount; any other position throws.
     */
    override fun createPage(position: Int): PageVisibilityListener {
        return when (position) {
            0 -> BillingRefillFragment()
            1 -> RefillHistoryFragment()
            else -> throw IllegalArgumentException()
        }
    }

    override fun getPageCount() = 2

    override fun getPager() = binding.pager

    fun showHistory(afterSuccessfulPurchase: Boolean) {
        // The result goes to the child fragment manager, so only listeners registered there under
        // this key receive it; if none is registered yet, the manager keeps it until one is.
        childFragmentManager.setFragmentResult(
                "REFRESH_REFILL_HISTORY",
                Bundle().apply { putBoolean("AFTER_SUCCESSFUL_PURCHASE", afterSuccessfulPurchase) })

        binding.pager.currentItem = 1
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent so the toolbar can take it as its content.
        tabLayout = layoutInflater.inflate(
                R.layout.lrc_tab_layout,
                null) as TaborLRCTabLayout
        val root = inflater.inflate(R.layout.fragment_billing_main, container, false)
        // Fails fast if the layout lacks the pager id; the cast below also needs the root to be a
        // LinearLayout.
        val pager = ViewBindings.findChildViewById<ViewPager>(root, R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewPager))
        binding = ViewPagerBinding(root as LinearLayout, pager)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout?.setupViewPager(binding.pager)
        tabLayout?.setLeftRightNames(
                getString(R.string.billingRefillTab),
                getString(R.string.billingHistoryTab)
        )
        // The saved-state check stops a recreated fragment from forcing the history page again.
        if ((savedInstanceState == null) && (arguments?.getBoolean("SHOW_HISTORY") == true)) {
            val afterSuccessfulPurchase = arguments?.getBoolean("AFTER_SUCCESSFUL_PURCHASE") == true
            // Removing only the purchase flag means a later view creation without saved state
            // still opens history, but with the flag false.
            arguments?.remove("AFTER_SUCCESSFUL_PURCHASE")
            showHistory(afterSuccessfulPurchase)
        }
    }
}
