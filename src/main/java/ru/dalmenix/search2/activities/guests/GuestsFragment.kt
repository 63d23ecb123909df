/*
 * Hosts a three-page ViewPager of guests and builds the toolbar shown above it. Pages 0 and 1 are
 * GuestListFragment instances that differ only in the GuestListType they receive through their
 * arguments, and page 2 is MoreGuestsFragment. The tab layout is inflated in onCreateView,
 * attached to the pager in onViewCreated and passed to the toolbar as its bottom content.
 * Selecting a page recomputes the toolbar actions. A delete button appears only on the In page
 * while its list fragment reports guests, and the button opens a confirmation dialog before
 * calling the view model.
 */
package ru.dalmenix.search2.activities.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager

import ru.dalmenix.search.R
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.guest.callbacks.GuestListFragment
import app.guest.callbacks.GuestsViewModel
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class GuestsFragment : PagerFragmentList() {
    /// binding
    private val binding by GuestViewBindingLazy(this, 0)

    /// vars
    private val viewModel by viewModels<GuestsViewModel>()
    /**
     * Stays null until onCreateView, so a toolbar built before that has no tab row.
     */
    private var tabLayout: TaborLRCTabLayout? = null

    /// fragments
    override val pagerFragmentsCount: Int get() = 3
    /**
     * The position passed here matches the tab name order set in onViewCreated.
     */
    override fun createPagerFragment(position: Int): PagerFragment = when (position) {
        0 -> GuestListFragment().apply { arguments = Bundle().apply { putSerializable("GUEST_TYPE", GuestListType.In) } }
        1 -> GuestListFragment().apply { arguments = Bundle().apply { putSerializable("GUEST_TYPE", GuestListType.Out) } }
        2 -> MoreGuestsFragment()
        else -> throw IllegalArgumentException()
    }
    override fun getViewPagerForPrepareAdapter(): ViewPager = binding.viewPager

    /// tool bar
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig =
        (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { setText(R.string.guestsTitle) }.let { textView ->
            ToolBarConfig(
                toolbarActions = createToolBarActions(),
                content = textView,
                bottomContent = tabLayout
            )
        }

    /**
     * Returns null to mean that no actions apply. This happens on pages 1 and 2, when the In list
     * fragment is not yet attached, or when that fragment has no guests.
     */
    private fun createToolBarActions(): MutableList<ToolBarAction>? {
        if (binding.viewPager.currentItem != 0) return null
        // Searches the child fragments rather than indexing by position, because the pager
        // attaches pages only once it creates them.
        val fragment = childFragmentManager.fragments.firstOrNull { it is GuestListFragment && it.guestListType == GuestListType.In } as? GuestListFragment
        return if (fragment != null && fragment.hasGuests) mutableListOf(ToolBarAction(drawable = R.drawable.icn_sm_delete_white, func = ::deleteInGuests)) else null
    }
    /**
     * Public so that other code can refresh the delete button after the guest list changes.
     */
    fun notifyToolBarActionsUpdated() {
        notifyToolBarActionsUpdated(createToolBarActions())
    }
    /**
     * The deletion runs only if the user confirms in the dialog, through the view model's
     * deleteInGuests.
     */
    private fun deleteInGuests() {
        QuestionDialogFragment.createDialog(
            requireContext(),
            R.drawable.pic_attention,
            null,
            null,
            getString(R.string.guests_remove_all_guests_question),
            viewModel::deleteInGuests
        ).show()
    }

    /// lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tab layout is inflated without a parent, because the toolbar places it rather than
        // this fragment's layout.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_guests, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init tab layout
        tabLayout?.setupViewPager(binding.viewPager)
        tabLayout?.setTabNames(getString(R.string.myGuestsTab), getString(R.string.iAmGuestTab), getString(R.string.moreGuestsTab))
        // update tool bar actions when the page changes
        binding.viewPager.addOnPageChangeListener(updateToolbarWhenPageChanged)
    }

    /**
     * Only page selection matters here. Scroll callbacks are left empty because the toolbar
     * changes only once a page settles as current.
     */
    private val updateToolbarWhenPageChanged = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            notifyToolBarActionsUpdated()
        }
    }
}
