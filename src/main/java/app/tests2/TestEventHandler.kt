/*
 * Handles three kinds of one-argument events. Kind 0 inserts a test into the passed-tests adapter
 * at a given position. Kind 1 passes a State value as a Float to v1_2.D. Any other kind reports a
 * completed phone change with a long toast and then leaves the screen through the activity's back
 * action.
 */
package app.tests2

import android.util.TypedValue
import android.widget.Toast
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import app.functional.util.Pair
import mint.dating.R
import app.graphics.layer.v1_2
import androidx.compose.runtime.State
import ru.dalmenix.search2.data.tests.TestData

class TestEventHandler(private val kind: Int, private val value: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val owner = value as PassedTestsFragment
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Pair<Int, TestData>?
                if (result != null) {
                    val adapter = owner.mAdapter
                    val newTest = result.second
                    val targetPosition = result.first
                    val list = adapter.tests
                    val startPosition = list.size
                    // The range includes the list size, so appending at the end is allowed. With 3
                    // tests, positions 0 to 3 are accepted and 4 is ignored.
                    if (targetPosition in 0..startPosition) {
                        list.add(targetPosition, newTest)
                        // Notifying only the one inserted position lets the list animate the new
                        // row without rebinding the others.
                        adapter.notifyItemInserted(targetPosition)
                    }
                }
            }
            1 -> {
                val state = value as State<*>
                val levelFactor = (p1 as v1_2)
                levelFactor.D((state.value as Number).toFloat())
            }
            else -> {
                val owner = value as ChangePhoneFragment
                val fragment = owner
                // requireActivity throws when the fragment is detached, so the toast is built only
                // while an activity exists.
                if (fragment.activity != null) {
                    val toast = TaborToastBuilder(fragment.requireActivity())
                    toast.gravity = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        fragment.resources.displayMetrics,
                    ).toInt()
                    toast.duration = Toast.LENGTH_LONG
                    toast.message = fragment.getString(R.string.phone_changed_bought)
                    toast.build().show()
                }
                // The safe call leaves the screen only when an activity is still attached.
                fragment.activity?.onBackPressed()
            }
        }
    }
}
