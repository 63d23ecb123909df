package app.pager

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.application.ApplicationFragment
import app.base.PagerAdapterBase

/**
 * Fragment hosting a [ViewPager] whose pages are [PageVisibilityListener] fragments.
 * The current page is told it is shown or hidden when this fragment resumes or pauses.
 */
abstract class PagerFragmentBase : ApplicationFragment() {

    /** Number of pages. */
    abstract fun getPageCount(): Int

    /** Page fragment for the given position. */
    abstract fun createPage(position: Int): PageVisibilityListener

    /** The hosted ViewPager. */
    abstract fun getPager(): ViewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPager().apply {
            adapter = PagerAdapter()
            // The adapter also listens for page changes.
            addOnPageChangeListener(adapter as PagerAdapter)
        }
    }

    /**
     * Final so subclasses cannot skip the notice; if no page exists yet at currentItem, nothing is
     * called.
     */
    final override fun onResume() {
        super.onResume()
        with(getPager()) {
            ((adapter as PagerAdapter).fragments[currentItem] as PageVisibilityListener?)?.onPageShown()
        }
    }

    /**
     * Mirrors onResume: the page on screen is told it is hidden.
     */
    final override fun onPause() {
        super.onPause()
        with(getPager()) {
            ((adapter as PagerAdapter).fragments[currentItem] as PageVisibilityListener?)?.onPageHidden()
        }
    }

    /**
     * Inner so the count comes from this fragment; pages live in its child fragment manager.
     */
    inner class PagerAdapter : PagerAdapterBase(childFragmentManager) {
        override fun getCount() = getPageCount()
    }

}
