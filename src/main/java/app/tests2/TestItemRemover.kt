/*
 * Removes a test row from the passed-tests adapter by index, stores a loading flag in a
 * MutableState, or shows a TaborError on the phone-change screen through its manager, depending on
 * kind.
 */
package app.tests2

import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.client.api.TaborError

class TestItemRemover(private val kind: Int, private val value: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val owner = value as PassedTestsFragment
                // A null index removes nothing.
                val index = p1 as Int?
                if (index != null) {
                    val adapter = owner.mAdapter
                    val list = adapter.tests
                    // Indices outside the list are ignored. With 3 tests, indices 0 to 2 remove a
                    // row and 3 does nothing.
                    if (index in list.indices) {
                        list.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = value as MutableState<Boolean>
                // This cast does not accept null, so the argument must be a non-null Boolean.
                val productInfoLoading = p1 as Boolean
                state.value = productInfoLoading
            }
            else -> {
                val fragment = value as ChangePhoneFragment
                val error = p1 as TaborError
                fragment.manager.showFragmentError(fragment, error)
            }
        }
    }
}
