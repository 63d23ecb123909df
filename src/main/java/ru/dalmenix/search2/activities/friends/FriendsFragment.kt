/*
 * Shows a two-page pager of friend lists, with all friends on page 0 and incoming requests on page
 * 1, and hands a left/right tab strip to the toolbar as its bottom content. onCreateView inflates
 * the tab strip and the layout, and onViewCreated links the strip to the pager and observes three
 * counts. Any change to those counts rebuilds both tab titles. The toolbar menu depends on the
 * current page and on whether the incoming list is empty, so a page selection or an emptiness
 * change requests a toolbar rebuild. newFriendsLive must be set in onCreate before onViewCreated
 * observes it.
 */
package ru.dalmenix.search2.activities.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentFriendsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class FriendsFragment : PagerFragmentList(), ViewPager.OnPageChangeListener {
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val countersRepo: CountersRepository by ServiceDelegate(CountersRepository::class.java)

    // Binding is bound to the fragment view and dropped when the view lifecycle is destroyed
    private val binding: FragmentFriendsBinding by object : Lazy<FragmentFriendsBinding> {
        // Holds one binding for the current view; it is reset to null when the view lifecycle
        // ends, so a recreated view gets a fresh binding.
        private var cached: FragmentFriendsBinding? = null

        override val value: FragmentFriendsBinding
            get() {
                val fragment = this@FriendsFragment
                // Reading binding before onCreateView returns, or while no view is attached, fails
                // here with IllegalArgumentException.
                requireNotNull(fragment.view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is registered only when a new binding is created, so there is
                    // one observer per view instance, and it removes itself on destroy.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // Calls the generated static bind(View) through reflection on the fragment's
                    // current root view.
                    cached = FragmentFriendsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as FragmentFriendsBinding
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }
    private val allFriendsViewModel: AllFriendsListViewModel by viewModels()
    private val inFriendsViewModel: InFriendsListViewModel by viewModels()

    private var tabLayout: TaborLRCTabLayout? = null

    private lateinit var newFriendsLive: LiveData<Int>

    private fun updateTabNames() {
        // A count of 5 gives the format string filled with 5, while a null or 0 count gives the
        // plain title.
        val allFriendsTitle = if ((allFriendsViewModel.friendsListCountLive.value
                ?: 0) > 0
        ) {
            getString(
                R.string.friends_all_friends_tab_format,
                allFriendsViewModel.friendsListCountLive.value
            )
        } else {
            getString(R.string.friends_all_friends_tab)
        }

        // The new-friends counter takes priority: a counter of 3 gives the "plus" format with 3,
        // even if the list count is 10. Otherwise the list count is used, then the plain title.
        val inFriendsTitle = if (newFriendsLive.value != null && newFriendsLive.value != 0) {
            getString(R.string.friends_in_friends_tab_format_plus, newFriendsLive.value)
        } else if ((inFriendsViewModel.friendsListCountLive.value ?: 0) > 0) {
            getString(
                R.string.friends_in_friends_tab_format,
                inFriendsViewModel.friendsListCountLive.value
            )
        } else {
            getString(R.string.friends_in_friends_tab)
        }
        tabLayout?.setLeftRightNames(allFriendsTitle, inFriendsTitle)
    }

    override fun createPagerFragment(position: Int): PagerFragment {
        // Positions must stay within the count of 2 returned below; any other position throws.
        return when (position) {
            0 -> AllFriendsListFragment()
            1 -> InFriendsListFragment()
            else -> throw IllegalArgumentException()
        }
    }

    override fun getPagerFragmentsCount(): Int {
        return 2
    }

    override fun getViewPagerForPrepareAdapter(): ViewPager {
        return binding.viewPager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newFriendsLive = countersRepo.getCounterLive(CounterType.FriendsCount)
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val toolbarView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbarView.setText(R.string.allFriends)

        val items = mutableListOf<MenuDecl.Item>()

        val overAllItems = MenuDecl.Item(
            MenuDecl.SingleItem(title = R.string.ignoreTitle) {
                transitionManager.openIgnoredFriends(requireActivity())
            }
        )

        val outRequestsItem = MenuDecl.Item(
            MenuDecl.SingleItem(title = R.string.outRequestsTitle) {
                transitionManager.openOutFriends(requireActivity())
            })

        val acceptAllItem = MenuDecl.Item(
            MenuDecl.SingleItem(title = R.string.friends_in_friends_accept_all) {
                inFriendsViewModel.acceptAllFriendship()
            })

        val rejectAllItem = MenuDecl.Item(
            MenuDecl.SingleItem(title = R.string.friends_in_friends_reject_all) {
                inFriendsViewModel.rejectAllFriendship()
            })

        // Uses binding, so this works only while the fragment view exists. Page 0 gets the
        // ignored-friends item, and page 1 gets the outgoing-requests item.
        when (binding.viewPager.currentItem) {
            0 -> {
                items.add(overAllItems)
            }
            1 -> {
                items.add(outRequestsItem)

                // The accept-all and reject-all items are hidden only when the list is known to be
                // empty; a null value still shows them.
                if (inFriendsViewModel.friendsListEmptyLive.value != true) {
                    items.add(acceptAllItem)
                    items.add(rejectAllItem)
                }
            }
        }

        return ToolBarConfig(
            toolbarView,
            bottomContent = tabLayout,
            menuDecl = MenuDecl(items)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent because it goes into the toolbar as bottomContent rather than
        // into this layout; a new strip is created for each view.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_friends, container, false)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Rebuilds the toolbar so that its menu matches the newly selected page.
        notifyToolBarUpdated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout?.setupViewPager(binding.viewPager)
        // Plain titles are shown until the observed counts deliver values and updateTabNames
        // replaces them.
        tabLayout?.setLeftRightNames(
            getString(R.string.friends_all_friends_tab),
            getString(R.string.friends_in_friends_tab)
        )

        binding.viewPager.addOnPageChangeListener(this)
        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for a new view.
        allFriendsViewModel.friendsListCountLive.observe(viewLifecycleOwner) {
            updateTabNames()
        }

        inFriendsViewModel.friendsListCountLive.observe(viewLifecycleOwner) {
            updateTabNames()
        }

        newFriendsLive.observe(viewLifecycleOwner) {
            updateTabNames()
        }

        inFriendsViewModel.friendsListEmptyLive.observe(viewLifecycleOwner) {
            notifyToolBarUpdated()
        }
    }
}
