/*
 * Counterpart of the call-button collector: toggles the leave button from its own flow, then
 * rebuilds its layout params using one read of the call-button flow.
 */
package ru.dalmenix.search2.activities.call

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.isTrue

internal class LeaveButtonVisibleCollector(private val activity: CallActivity) {

    suspend fun collect() {
        activity.callViewModel.isLeaveButtonVisibleFlow().collectLatest { isVisible ->
            activity.binding.leaveButton.visibility = if (isVisible) View.VISIBLE else View.GONE

            // Read once, not observed; later call-button changes are handled by
            // CallButtonVisibleCollector.
            val isCallButtonVisible = activity.callViewModel.isCallButtonVisibleFlow().firstOrNull().isTrue()
            activity.binding.leaveButton.layoutParams = activity.createCallButtonLayoutParams(isCallButtonVisible, true)
        }
    }
}
