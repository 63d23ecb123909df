package app.base

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.pager.PageVisibilityListener
import app.pager.PagerFragmentBase

/**
 * Adapter of a [PagerFragmentBase]'s pager. Pages come from the hosting fragment's createPage and
 * live in [fragmentManager] (its child fragment manager); [fragments] holds the pages that exist now
 * by position. As a page-change listener it tells the page left that it is hidden and the page
 * selected that it is shown.
 */
abstract class PagerAdapterBase(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager), ViewPager.OnPageChangeListener {

    /** Pages that exist now, by position; a position with no page yet gives null. */
    val fragments = SparseArray<Fragment>()

    private var pager: ViewGroup? = null

    private var selectedPosition = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        pager = container
        // A page restored by the fragment manager comes back here too, so it is recorded as well.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getItem(position: Int): Fragment {
        // The pager lies in the view of the fragment that hosts it, and that fragment makes the pages.
        val host = FragmentManager.findFragment<PagerFragmentBase>(checkNotNull(pager))
        return host.createPage(position)
    }

    override fun onPageSelected(position: Int) {
        if (position == selectedPosition) {
            return
        }
        (fragments[selectedPosition] as PageVisibilityListener?)?.onPageHidden()
        selectedPosition = position
        (fragments[position] as PageVisibilityListener?)?.onPageShown()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
