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

    /** The selected page, made after its host resumed: told that it is shown once it is added. */
    private var pageToShow: Fragment? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        pager = container
        // A page restored by the fragment manager comes back here too, so it is recorded as well.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        // The host's onResume found no page to tell, since the pager makes its pages on layout.
        if (position == selectedPosition && FragmentManager.findFragment<Fragment>(container).isResumed) {
            pageToShow = fragment
        }
        return fragment
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        val page = pageToShow ?: return
        pageToShow = null
        (page as PageVisibilityListener?)?.onPageShown()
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
