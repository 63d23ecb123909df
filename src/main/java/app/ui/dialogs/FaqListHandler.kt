/*
 * Dispatches on type. For 0, the receiver must be a FaqFragment, and the value is shown as a
 * toast. For any other type, it must be a TestsFragment, and the value is an index and item pair
 * to swap in.
 */
package app.ui.dialogs

import android.widget.Toast
import app.application.ApplicationFragment
import fragment.tests.TestsFragment
import ru.dalmenix.search2.data.tests.TestData

// Callback shared by several screens; [type] selects which one it serves.
class FaqListHandler(val fragment : ApplicationFragment, val type : Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value : Any?) : Any = when (type) {
        0 -> {
            val faqFragment = fragment as FaqFragment
            val message = value as String?
            Toast.makeText(faqFragment.activity, message, Toast.LENGTH_SHORT).show()
            Unit
        }
        else -> {
            val testsFragment = fragment as TestsFragment
            val replacement = value as Pair<Int, TestData>?
            if (replacement != null) {
                val adapter = testsFragment.mAdapter
                val position = replacement.first
                val item = replacement.second
                val items = adapter.items
                // An out-of-range index is ignored. For example, position 3 with 3 items changes
                // nothing. Removing and then adding at the same index replaces just that row.
                if (position >= 0 && position < items.size) {
                    items.removeAt(position)
                    items.add(position, item)
                    adapter.notifyItemChanged(position)
                }
            }
            Unit
        }
    }
}
