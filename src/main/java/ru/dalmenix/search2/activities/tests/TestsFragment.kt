/*
 * Hosts a two-page pager of new and passed tests, with its tab layout placed in the toolbar. When
 * a test screen returns an updated test under REQUEST_CODE_TEST, the pager moves to the passed
 * page if that test is completed. It then sends the test to both pages after a short delay. The
 * view binding comes from BindingLazy, which calls the binding's static bind method by reflection
 * and clears its cache when the view lifecycle is destroyed.
 */
package ru.dalmenix.search2.activities.tests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import ru.dalmenix.search.R
import app.binding.PagerBinding
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragmentList
import ru.dalmenix.search2.activities.tests.newlist.NewTestsFragment
import ru.dalmenix.search2.activities.tests.passed.PassedTestsFragment
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class TestsFragment : PagerFragmentList() {

    /**
     * A fromId of 0 binds the fragment's root view itself.
     */
    private val binding by BindingLazy(this, 0)

    /**
     * Inflated in onCreateView without a parent, then handed to the toolbar config and connected
     * to the pager in onViewCreated.
     */
    private var mTabLayout: TaborLRCTabLayout? = null

    /**
     * This count must match the positions createPagerFragment handles; any other position throws
     * IllegalArgumentException.
     */
    override fun getPagerFragmentsCount(): Int = 2

    override fun getViewPagerForPrepareAdapter(): ViewPager = binding.viewPager

    override fun createPagerFragment(position: Int): PagerFragment {
        return when (position) {
            NEW_TESTS_POS -> NewTestsFragment()
            PASSED_TESTS_POS -> PassedTestsFragment()
            else -> throw IllegalArgumentException()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code that carries the test extra is acted on;
        // anything else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TEST) {
            data?.getParcelableExtra<TestData>("EXTRA_UPDATED_TEST")?.let {
                if (it.isCompleted()) {
                    binding.viewPager.currentItem = PASSED_TESTS_POS
                }
                (binding.viewPager).postDelayed({
                    getFragment(NEW_TESTS_POS)?.updateTest(it)
                    getFragment(PASSED_TESTS_POS)?.updateTest(it)
                }, 10)
            }
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.tests_title)
        return ToolBarConfig(title, null, null, null, mTabLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mTabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first binding access. It is safe here because fragment.view is set once
        // onCreateView has returned.
        mTabLayout?.setupViewPager(binding.viewPager)
        mTabLayout?.setTabNames(getString(R.string.tests_new), getString(R.string.tests_passed))
    }

    private fun getFragment(position: Int): TestsListHolder? {
        // Returns null if the adapter is of another type, if the page has not been created, or if
        // the page is not a TestsListHolder.
        val handler = (binding.viewPager).adapter as? PagerFragmentList.PagerFragmentAdapter
        return handler?.getFragmentOrNull(position) as? TestsListHolder
    }

    /** Binds the fragment's view on first access and drops the binding when the view is destroyed. */
    private class BindingLazy(
        private val fragment: Fragment,
        private val fromId: Int,
    ) : Lazy<PagerBinding> {
        private var cached: PagerBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: PagerBinding
            get() {
                // Throws IllegalArgumentException when the fragment has no view, for example
                // before onCreateView or after the view is destroyed.
                requireNotNull(fragment.view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added once per cached binding. On destroy it removes itself
                    // and clears the cache, so the next view gets a fresh binding.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // bind is static, so invoke is called with a null receiver.
                    val bind = PagerBinding::class.java.getMethod("bind", View::class.java)
                    // A nonzero fromId binds a child found by that id instead of the root view.
                    val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)
                    cached = bind.invoke(null, view) as PagerBinding
                }
                return cached!!
            }
    }

    companion object {
        /**
         * onActivityResult acts only on results that carry this code.
         */
        const val REQUEST_CODE_TEST = 22
        private const val NEW_TESTS_POS = 0
        private const val PASSED_TESTS_POS = 1
    }
}
