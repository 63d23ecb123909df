/*
 * Hosts three result tabs in a ViewPager and builds a toolbar whose lower part is the tab strip.
 * The search data from this fragment's arguments goes to every page's arguments and to a
 * fragment-scoped SearchResultsViewModel. That view model's country and city names are passed to
 * handlers bound to tabs 1 and 2. Pages are created once per position and cached, so the
 * page-change listener can reach the first page's view model and switch it to the Country search
 * type after the user settles on another tab. The view binding is created lazily and cleared with
 * the view.
 */
package app.search2

import android.os.Bundle
import ru.dalmenix.search2.activities.search.search_result.SearchResultType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.application.ToolBarConfig
import app.application.ToolbarConfigProvider
import app.binding.ViewPagerBinding
import app.pager.PagerFragmentBase
import mint.dating.R
import photoviewer3.LambdaDispatcher
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.widgets.TaborLRCTabLayout
import sympathy.ui.TabTitleUpdater

class SearchResultsFragment : PagerFragmentBase(), ToolbarConfigProvider {

    internal var tabLayout: TaborLRCTabLayout? = null

    /**
     * Cache of created pages by position. Without it, createPage would build a fresh fragment each
     * time and the listener below could not find page 0.
     */
    private val pageFragments = mutableMapOf<Int, SearchResultFragment>()

    private val searchDataLazy: SearchData by lazy {
        requireArguments().getSerializable("SEARCH_DATA_EXTRA") as SearchData
    }
    /**
     * Scoped to this fragment's own store, so the view model and its profile observer outlive view
     * recreation and last until the fragment itself is destroyed.
     */
    internal val searchViewModel: SearchResultsViewModel by createViewModelLazy(
        SearchResultsViewModel::class,
        { viewModelStore },
        factoryProducer = { FunctionViewModelFactory { SearchResultsViewModel(resources, searchDataLazy) } }
    )

    // Binds to the fragment's view on first use and drops the binding when the view is destroyed.
    private val binding: ViewPagerBinding by object : Lazy<ViewPagerBinding> {
        private var cached: ViewPagerBinding? = null

        override val value: ViewPagerBinding
            get() {
                // Reading the binding before onCreateView or after the view is gone fails here,
                // instead of binding a null view.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cached == null) {
                    // Clearing the cache when the view is destroyed makes the next view get its
                    // own binding rather than the stale one.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // The binding is made by calling the static method bind(View) through reflection,
                    // passing the fragment's current view.
                    cached = ViewPagerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, view) as ViewPagerBinding
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * bottomContent takes tabLayout as it is at call time, so it is null if this runs before
     * onCreateView has inflated the tab strip.
     */
    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            content = (inflater.inflate(
                R.layout.toolbar2_text,
                null
            ) as TextView).apply { text = getString(R.string.searchResultsTitle) },
            bottomContent = tabLayout
        )
    }

    override fun createPage(position: Int): SearchResultFragment {
        return pageFragments[position] ?: SearchResultFragment().also {
            // The position decides the search type: 0 is Search, 1 is City and 2 is Near. Any
            // other position throws, which matches getPageCount returning 3.
            val searchType = when (position) {
                0 -> SearchResultType.Search
                1 -> SearchResultType.City
                2 -> SearchResultType.Near
                else -> throw IllegalArgumentException("position must not be $position")
            }
            it.arguments = Bundle().apply {
                // Each page gets the same search data this fragment received, plus its own result
                // type.
                putSerializable("SEARCH_DATA_EXTRA", searchDataLazy)
                putSerializable("SEARCH_RESULT_TYPE", searchType)
            }
            pageFragments[position] = it
        }
    }

    override fun getPageCount(): Int = 3

    override fun getPager(): ViewPager = binding.pager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent because it is placed in the toolbar through
        // createToolBarConfig, not in this fragment's layout.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_search_results, container, false) ?: View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getPager reads the binding, so this needs the view returned by onCreateView.
        tabLayout?.setupViewPager(getPager())
        // The country name goes to the handler for tab 1 and the city name to the one for tab 2,
        // each time SearchResultsViewModel sets them.
        searchViewModel.countryName.observe(viewLifecycleOwner, TabTitleUpdater(1, this)::invoke)
        searchViewModel.cityName.observe(viewLifecycleOwner, LambdaDispatcher(2, this)::invoke)

        getPager().addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Page 0 is switched to Country only once scrolling has stopped on a tab other
                // than the first. The type check avoids reloading page 0 on every later idle
                // state.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (getPager().currentItem != 0) {
                        val page = pageFragments[0]
                        if (page != null) {
                            val searchType = SearchResultType.Country
                            if (page.searchViewModel.searchType != searchType) {
                                page.searchViewModel.searchType = searchType
                                page.searchViewModel.prepareItemsFlow()
                            }
                        }
                    }
                }
            }
        })

        // The tab to open comes from TAB_EXTRA, and a missing key gives 0, the first tab. Passing
        // false skips the scroll animation.
        arguments?.let { getPager().setCurrentItem(requireArguments().getInt("TAB_EXTRA"), false) }
    }
}
