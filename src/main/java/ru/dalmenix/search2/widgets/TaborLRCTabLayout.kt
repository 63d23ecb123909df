/*
 * Bridges a classic ViewPager to a Compose tab bar of two or three tabs with counters. Names,
 * counts and the selected index live in Compose state, so the setters and page callbacks trigger
 * recomposition of TabLayoutContent. setupViewPager registers this view as a page listener. A tab
 * click sets the pager's current item, and the resulting onPageSelected writes selectedIndex back,
 * which moves the highlight. The pager must be set before any tab is clicked.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.viewpager.widget.ViewPager
import ru.dalmenix.search2.core_ui.components.tabs.TopBarTabs
import app.theme.ApplyAppTheme
/**
 * Таб лэйаут с двумя или тремя вкладками и счетчиками
 */
class TaborLRCTabLayout(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs, 0), ViewPager.OnPageChangeListener {
    companion object {
        private const val DEFAULT_INDEX = 0

        @JvmStatic
        @Composable
        fun TabLayoutContent(layout: TaborLRCTabLayout) {
            // Keyed on the current lists, so replacing names or counts through a setter rebuilds
            // the tab list. Reading them here also subscribes the composition to those states.
            val tabs = remember(layout.names, layout.counts) { derivedStateOf { layout.createTabs() } }.value
            // Reading this state recomposes the bar whenever onPageSelected changes the page.
            val selected = layout.selectedIndex
            // The remembered method reference gives TopBarTabs the same click callback on every
            // recomposition of one layout.
            TopBarTabs(tabs, selected, onTabSelected = remember(layout) { layout::onTabClick })
        }
    }

    private var viewPager: ViewPager? = null

    private val namesState = mutableStateOf(emptyList<String>())
    private var names by namesState

    /**
     * Holds three slots even in the two-tab case; setLeftRightCounts leaves the middle one at 0.
     */
    private val countsState = mutableStateOf(listOf(0, 0, 0))
    private var counts by countsState

    private val selectedIndexState = mutableIntStateOf(DEFAULT_INDEX)
    private var selectedIndex by selectedIndexState

    // Для двух вкладок берутся первый и последний счетчики, нулевые и отрицательные не показываются
    private fun createTabs(): List<Pair<String, Int?>> = when (this.names.size) {
        // Example: names [A, B] with counts [5, 0, -1] give (A, 5) and (B, null).
        2 -> listOf(this.names.first() to this.counts.first()
                .let { c -> if (c <= 0) null else c },
            this.names.last() to this.counts.last()
                .let { c -> if (c <= 0) null else c },
        )
        3 -> this.names.mapIndexed { index, item ->
            val count = this.counts[index]
                .let { if (it <= 0) null else it }

            item to count
        }
        else -> emptyList()
    }

    /**
     * Установить название вкладок
     */
    fun setLeftRightNames(left: String, right: String) {
        names = listOf(left, right)
    }

    fun setLeftCenterRightNames(
        left: String,
        center: String,
        right: String
    ){
        names = listOf(left, center, right)
    }

    /**
     * Установить значения счетчиков
     */
    fun setLeftRightCounts(leftCount: Int, rightCount: Int) {
        // With three names this hides the center counter, because createTabs drops counts of 0 or
        // less.
        counts = listOf(leftCount, 0, rightCount)
    }

    fun setCounts2(leftCount: Int, centerCount: Int, rightCount: Int) {
        counts = listOf(leftCount, centerCount, rightCount)
    }

    /**
     * Инициализация основного view pager
     */
    fun setupViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Переключение страницы по нажатию на вкладку
     */
    private fun onTabClick(index: Int) {
        // The !! means setupViewPager has to run first. Changing the item makes the pager call
        // onPageSelected, which updates the highlight.
        viewPager!!.currentItem = index
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selectedIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewPager?.currentItem
    }

    @Composable
    override fun Content() {
        ApplyAppTheme(content = { TabLayoutContent(this) })
    }
}
