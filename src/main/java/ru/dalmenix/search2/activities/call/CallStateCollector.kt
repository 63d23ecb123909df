/*
 * Each call state emitted by the view model makes the status text visible and fills it with the
 * activity's text for that state.
 */
package ru.dalmenix.search2.activities.call

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal class CallStateCollector(private val activity: CallActivity) {
    suspend fun collect() {
        activity.callViewModel.stateFlow.collectLatest {
            activity.binding.callStatusTextView.visibility = View.VISIBLE
            activity.binding.callStatusTextView.text = activity.getCallStatusText(it)
        }
    }
}
