/*
 * Save callback that sends the chosen age range to the parent as MIN_AGE and MAX_AGE extras, then
 * dismisses the dialog.
 */
package fenbefen.search

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.links.deliverResultToParent

class SaveClickHandler(
    private val fragment: FenbefenSearchOptionsDialog,
    private val rangeState: MutableState<Pair<Int, Int>>
) : Function0<Unit> {
    override fun invoke() {
        // The limit is used here only as a check: its result is compared with the state by Pair
        // equality. If (20, 40) is limited to (20, 35), the click does nothing and the dialog
        // stays open.
        val limited = fragment.applyVipLimit(
            rangeState.value
        )
        // Only a range that is already within the allowed limits is saved
        if (limited == rangeState.value) {
            fragment.deliverResultToParent(
                    bundleOf(
                            "extra.MIN_AGE" to limited.first,
                            "extra.MAX_AGE" to limited.second
                        )
            )
            fragment.dismiss()
        }
    }
}
