/*
 * Builds a two-page messages screen. The view pager holds DialogListFragment pages, each given a
 * DialogListType in its arguments. A separate tab strip is wired to that pager and handed to the
 * toolbar as its bottom content. The tab strip is inflated in onCreateView, hooked to the pager in
 * onViewCreated once the binding can be read, and returned from onCreateToolBarContent along with
 * a title and a system-events action. View access goes through ViewBindingLazy, so binding may
 * only be read while the fragment has a view.
 */
package ru.dalmenix.search2.activities.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentDialogsBinding
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.application.ToolBarActionFactory
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class DialogsFragment : PagerFragmentList() {

    private var tabLayout: TaborLRCTabLayout? = null

    /**
     * fromId 0 makes the delegate bind the fragment's root view itself rather than a child view.
     */
    private val bindingDelegate: ViewBindingLazy = ViewBindingLazy(this, 0)
    private val binding: FragmentDialogsBinding get() = bindingDelegate.value

    override fun getViewPagerForPrepareAdapter(): ViewPager = binding.viewPager

    override fun getPagerFragmentsCount(): Int = 2

    /**
     * Position 0 maps to All and 1 to Read; any other position stores null under DIALOG_TYPE, so
     * the page count of 2 has to match these cases.
     */
    override fun createPagerFragment(position: Int): PagerFragment {
        val type = when (position) {
            0 -> DialogListType.All
            1 -> DialogListType.Read
            else -> null
        }
        val bundle = Bundle()
        bundle.putSerializable("DIALOG_TYPE", type)
        val fragment = DialogListFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun createToolBarActions(): List<ToolBarAction> {
        val actionFactory = ToolBarActionFactory(this)
        return listOf(actionFactory.createSystemEventsAction())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, the tab strip is not part of this fragment's layout; it appears
        // only through the toolbar config built below.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_dialogs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout?.apply {
            setupViewPager(binding.viewPager)
        }
        // Left and right labels are given in the same order as the All and Read pages created
        // above.
        tabLayout?.setLeftRightNames(getString(R.string.allMessagesTab), getString(R.string.readMessagesTab))
    }

    /**
     * bottomContent carries whatever tabLayout holds when this is called, which is null before
     * onCreateView has run.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig = ToolBarConfig(
        content = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            setText(R.string.messagesTitle)
        },
        toolbarActions = createToolBarActions().toMutableList(),
        bottomContent = tabLayout
    )
}
