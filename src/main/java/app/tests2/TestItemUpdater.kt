/*
 * Kind 0 replaces one test in the passed-tests adapter at a given index. Any other kind shows or
 * hides the progress view on the phone-change screen.
 */
package app.tests2

import androidx.fragment.app.Fragment
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import app.functional.util.Pair
import ru.dalmenix.search2.data.tests.TestData

class TestItemUpdater(private val fragment: Fragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val owner = this.fragment as PassedTestsFragment
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Pair<Int, TestData>?
                if (result != null) {
                    val adapter = owner.mAdapter
                    val index = result.first
                    val newTest = result.second
                    val list = adapter.tests
                    // The size stays the same, so an out-of-range index is ignored and nothing is
                    // appended.
                    if (index in list.indices) {
                        list.removeAt(index)
                        // Removing and then adding at the same index replaces the entry in place,
                        // so only notifyItemChanged is needed and no insert or remove animation
                        // runs.
                        list.add(index, newTest)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {
                val fragment = this.fragment as ChangePhoneFragment
                // A null argument hides the progress view, just as false does.
                val isLoading = (p1 as Boolean?) ?: false
                fragment.binding.value.progressView.setVisible(isLoading)
            }
        }
    }
}
