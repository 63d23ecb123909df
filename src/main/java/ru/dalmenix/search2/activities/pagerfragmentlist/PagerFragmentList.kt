package ru.dalmenix.search2.activities.pagerfragmentlist

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.dalmenix.search2.activities.application.ApplicationFragment

/**
 * A screen whose body is a [ViewPager] of [PagerFragment] pages, kept in its child fragment
 * manager. Subclasses give the pager, the page count and the page for each position; this class
 * sets the adapter up once the view exists and tells the page on screen when it comes and leaves.
 */
abstract class PagerFragmentList : ApplicationFragment() {

    /** Number of pages; [createPagerFragment] must accept every position below it. */
    abstract fun getPagerFragmentsCount(): Int

    /** A new page for [position]. */
    abstract fun createPagerFragment(position: Int): PagerFragment

    /** The pager of this screen's view; called from onViewCreated on. */
    abstract fun getViewPagerForPrepareAdapter(): ViewPager

    private var adapter: PagesAdapter? = null
    private var currentPage: PagerFragment? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            changeCurrentPage(adapter?.pageAt(position))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = getViewPagerForPrepareAdapter()
        adapter = PagesAdapter().also { viewPager.adapter = it }
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        val viewPager = view?.let { getViewPagerForPrepareAdapter() } ?: return
        changeCurrentPage(adapter?.pageAt(viewPager.currentItem))
    }

    override fun onPause() {
        super.onPause()
        changeCurrentPage(null)
    }

    override fun onDestroyView() {
        changeCurrentPage(null)
        adapter = null
        super.onDestroyView()
    }

    /**
     * Drops every page and makes them anew through [createPagerFragment], staying on the page that
     * was shown.
     */
    fun invalidateAdapter() {
        if (view == null) return
        val viewPager = getViewPagerForPrepareAdapter()
        val position = viewPager.currentItem
        changeCurrentPage(null)
        adapter = PagesAdapter().also { viewPager.adapter = it }
        viewPager.setCurrentItem(position.coerceIn(0, maxOf(0, getPagerFragmentsCount() - 1)), false)
    }

    private fun changeCurrentPage(page: PagerFragment?) {
        if (page === currentPage) return
        currentPage?.onPageLeave()
        currentPage = page
        if (page != null && isResumed) {
            page.onPageCome()
        } else {
            currentPage = null
        }
    }

    @Suppress("DEPRECATION")
    private inner class PagesAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        private val pages = SparseArray<PagerFragment>()

        fun pageAt(position: Int): PagerFragment? = pages.get(position)

        override fun getCount(): Int = getPagerFragmentsCount()

        override fun getItem(position: Int): Fragment = createPagerFragment(position)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = super.instantiateItem(container, position)
            if (page is PagerFragment) pages.put(position, page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (pages.get(position) === `object`) pages.remove(position)
            if (`object` === currentPage) changeCurrentPage(null)
            super.destroyItem(container, position, `object`)
        }

        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            // The first pages exist only after the first layout; the page shown then comes now.
            if (currentPage == null && isResumed) {
                changeCurrentPage(pages.get(getViewPagerForPrepareAdapter().currentItem))
            }
        }
    }
}
