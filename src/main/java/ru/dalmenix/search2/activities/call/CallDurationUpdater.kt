/*
 * Shows or hides the call duration text; callers decide when, since nothing here observes a flow.
 */
package ru.dalmenix.search2.activities.call

import android.view.View

internal class CallDurationUpdater(private val activity: CallActivity) {
    fun update(visible: Boolean) {
        activity.binding.callDurationTextView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
