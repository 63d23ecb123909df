/*
 * Hosts a two-page pager of new and passed tests, with tab titles that show counts from two view
 * models. The tab layout is inflated in onCreateView and handed to the toolbar config as bottom
 * content. The view binding is created on first access and cleared when the view is destroyed. An
 * activity result that carries an updated test can switch to the passed page, then posts a delayed
 * task that holds the fragment and the test.
 */
package app.tests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.application.ToolBarConfig
import app.binding.ViewPagerBinding2
import app.pager.PageVisibilityListener
import app.pager.PagerFragmentBase
import app.tests2.PassedTestsFragment
import app.tests2.PassedTestsViewModel
import fragment.tests.TestsViewModel
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class TestsFragment : PagerFragmentBase() {

    /**
     * Null until onCreateView; createToolBarConfig only gets the tabs if it runs after that.
     */
    private var tabLayout: TaborLRCTabLayout? = null

    private val testsViewModel: TestsViewModel by viewModels()
    private val passedViewModel: PassedTestsViewModel by viewModels()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.tests_title)
        // The tabs sit under the title.
        return ToolBarConfig(view, bottomContent = tabLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent because it lives in the toolbar, not in this fragment's view.
        val tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        this.tabLayout = tabLayout
        return inflater.inflate(R.layout.fragment_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first binding access here binds the view and registers the observer that clears it;
        // view is already set during onViewCreated.
        tabLayout?.setupViewPager(binding.pager)
        tabLayout?.setLeftRightNames(getString(R.string.tests_new), getString(R.string.tests_passed))
        // Either count changing refreshes both titles, because updateTabTitles reads both LiveData
        // values.
        testsViewModel.testCount.observe(viewLifecycleOwner) {
            updateTabTitles()
        }
        passedViewModel.count.observe(viewLifecycleOwner) {
            updateTabTitles()
        }
    }

    /**
     * Only positions 0 and 1 exist, matching getPageCount; any other position throws.
     */
    override fun createPage(position: Int): PageVisibilityListener {
        return when (position) {
            0 -> fragment.tests.TestsFragment()
            1 -> PassedTestsFragment()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Delegated to BindingHolder, so every read of binding goes through its value getter.
     */
    private val binding: ViewPagerBinding2 by BindingHolder()

    // Binds the fragment view on first access and drops the binding when the view is destroyed
    inner class BindingHolder : Lazy<ViewPagerBinding2> {
        var cached: ViewPagerBinding2? = null

        override val value: ViewPagerBinding2
            get() {
                // Throws whenever there is no view, that is before onCreateView or after the view
                // is destroyed.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                // Binds only once per view; BindingLifecycleObserver resets cached to null on
                // destroy, which makes the next view bind again.
                if (cached == null) {
                    val observer = BindingLifecycleObserver(this@TestsFragment, this)
                    viewLifecycleOwner.lifecycle.addObserver(observer)
                    // Calls the static bind(View) method by reflection on the current view.
                    cached = ViewPagerBinding2::class.java.getMethod("bind", View::class.java)
                        .invoke(null, view) as ViewPagerBinding2
                }
                return cached!!
            }

        override fun isInitialized(): Boolean {
            return cached != null
        }
    }

    private fun updateTabTitles() {
        // A count not yet emitted counts as 0. Example: new=3 and passed=0 give the formatted new
        // title with 3 and the plain passed title.
        val countNewTest = testsViewModel.testCount.value ?: 0
        val countPassedTest = passedViewModel.count.value ?: 0
        val lNewTest: String = if (countNewTest > 0) {
            getString(R.string.tests_new_format, countNewTest)
        } else {
            getString(R.string.tests_new)
        }
        val lPassedTest: String = if (countPassedTest > 0) {
            getString(R.string.tests_passed_format, countPassedTest)
        } else {
            getString(R.string.tests_passed)
        }
        tabLayout?.setLeftRightNames(lNewTest, lPassedTest)
    }

    fun findTestFragment(position: Int): TestResultListener? {
        // Returns null when the adapter is not a PagerFragmentBase.PagerAdapter or when the page
        // there does not implement TestResultListener.
        val adapter = binding.pager.adapter as? PagerFragmentBase.PagerAdapter
        val fragment = adapter?.fragments?.get(position)
        return fragment as? TestResultListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 22 with RESULT_OK and non-null data; every other result is
        // ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 22 && data != null) {
            val test = data.getParcelableExtra<TestData>("EXTRA_UPDATED_TEST")
            if (test != null) {
                // A completed test moves the pager to page 1, the passed list, before the task is
                // posted.
                if (test.isCompleted) {
                    binding.pager.currentItem = 1
                }
                // The task is posted to the pager 10 ms later rather than run now, and it receives
                // this fragment and the test.
                binding.pager.postDelayed(TestDataLoadTask(this, test), 10L)
            }
        }
    }

    override fun getPageCount(): Int {
        return 2
    }

    override fun getPager(): ViewPager {
        return binding.pager
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
