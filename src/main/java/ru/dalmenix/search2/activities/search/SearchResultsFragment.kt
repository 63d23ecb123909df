/*
 * Shows search results as three pages of a ViewPager, one SearchResultListFragment per page, each
 * given the shared SearchData and a result type picked by its position. A tab layout is inflated
 * in onCreateView, passed to the toolbar as its bottom content, and linked to the pager in
 * onViewCreated. Its tab titles come from the view model's country and city LiveData. When
 * scrolling settles on a page other than the first, the first page is switched to the Country
 * type.
 */
package ru.dalmenix.search2.activities.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentSearchResultsBinding
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.application.ToolbarActionFactory
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.common.viewBinding
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class SearchResultsFragment : PagerFragmentList() {
    /**
     * Set in onCreateView and shared by the toolbar config and the pager; null before that.
     */
    private var tabLayout: TaborLRCTabLayout? = null

    /**
     * Read lazily from the arguments. A missing or wrongly typed value falls back to a default
     * SearchData, so users of it never get null.
     */
    private val mSearchData by lazy {
        (requireArguments().getSerializable(SEARCH_DATA_EXTRA) as? SearchData) ?: SearchData()
    }

    /**
     * Caches page fragments by position, so repeated adapter requests return the same instance and
     * the scroll listener can reach page 0.
     */
    private val mFragments = mutableMapOf<Int, SearchResultListFragment>()


    /**
     * The factory passes resources and the search data; viewModels builds the model only when none
     * exists yet in this fragment's store.
     */
    private val mViewModel by viewModels<SearchResultsViewModel> {
        FunctionViewModelFactory {
            SearchResultsViewModel(
                resources,
                mSearchData
            )
        }
    }

    private val binding by viewBinding<FragmentSearchResultsBinding>()

    private fun createToolBarActions(): List<ToolBarAction> {
        val actionFactory = ToolbarActionFactory(this)
        return listOf(actionFactory.systemEvents())
    }

    /**
     * Position 0 gives Search, 1 City and 2 Near; any other position throws, which fits the count
     * of 3 below. A new fragment gets the search data and its type as arguments before it is
     * cached.
     */
    override fun createPagerFragment(position: Int): PagerFragment {
        return mFragments[position] ?: run {
            val fragment = SearchResultListFragment()
            val type = when (position) {
                0 -> SearchResultType.Search
                1 -> SearchResultType.City
                2 -> SearchResultType.Near
                else -> throw IllegalArgumentException("position must not be $position")
            }
            val arguments = Bundle().apply {
                putSerializable(SEARCH_DATA_EXTRA, mSearchData)
                putSerializable("SEARCH_RESULT_TYPE", type)
            }
            fragment.arguments = arguments
            mFragments[position] = fragment
            fragment
        }
    }

    override fun getPagerFragmentsCount(): Int {
        return 3
    }

    override fun getViewPagerForPrepareAdapter(): ViewPager {
        return binding.viewPager
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val label =
            layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        label.setText(R.string.searchResultsTitle)

        return ToolBarConfig(
            content = label,
            actions = createToolBarActions(),
            bottomContent = tabLayout
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, because the toolbar places it as bottom content and not this
        // fragment's layout.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_search_results, container, false) ?: View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Linked here because binding.viewPager is only reachable once the view exists.
        tabLayout?.setupViewPager(binding.viewPager)

        // Each of the two observers rebuilds all three titles. It reads the other name from its
        // LiveData's current value, or an empty string if unset, so a change to one name keeps the
        // other. The Near title is a fixed string resource.
        mViewModel.countryName
            .observe(viewLifecycleOwner) { name ->
                tabLayout?.setTabNames(
                    name ?: "",
                    mViewModel.cityName.value ?: "",
                    getString(R.string.search_results_near_tab)
                )
            }
        mViewModel.cityName
            .observe(viewLifecycleOwner) { name ->
                tabLayout?.setTabNames(
                    mViewModel.countryName.value ?: "",
                    name ?: "",
                    getString(R.string.search_results_near_tab)
                )
            }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once scrolling stops on page 1 or 2, the page-0 fragment, if created, switches
                // to the Country type. Nothing here switches it back.
                if (state == ViewPager.SCROLL_STATE_IDLE && binding.viewPager.currentItem != 0) {
                    mFragments[0]?.onChangeType(SearchResultType.Country)
                }
            }
        })

        // Optional start tab; false jumps to it without the scroll animation.
        if (arguments?.containsKey(TAB_EXTRA) == true) {
            binding.viewPager.setCurrentItem(requireArguments().getInt(TAB_EXTRA), false)
        }

    }

    companion object {
        const val SEARCH_DATA_EXTRA = "SEARCH_DATA_EXTRA"
        const val TAB_EXTRA = "TAB_EXTRA"

        /**
         * Tab indices, matching the pager positions in createPagerFragment.
         */
        const val TAB_COUNTRY = 0
        const val TAB_CITY = 1
        const val TAB_NEAR = 2
    }

}
