/*
 * Shows or hides the call-or-answer button as its visibility flow emits, then rebuilds the leave
 * button's layout params to match.
 */
package ru.dalmenix.search2.activities.call

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.isTrue

internal class CallButtonVisibleCollector(private val activity: CallActivity) {
    suspend fun collect() {
        activity.callViewModel.isCallButtonVisibleFlow().collectLatest { isVisible ->
            activity.binding.callOrAnswerButton.visibility = if (isVisible) View.VISIBLE else View.GONE

            // One-shot read; firstOrNull gives null if the flow ends without emitting, before
            // isTrue converts it.
            val isLeaveButtonVisible = activity.callViewModel.isLeaveButtonVisibleFlow().firstOrNull().isTrue()
            activity.binding.leaveButton.layoutParams = activity.createCallButtonLayoutParams(true, isLeaveButtonVisible)
        }
    }
}
