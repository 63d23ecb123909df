package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.toStringDurationSec

internal suspend fun CallActivity.collectCallDuration() {
    // Each new duration replaces the shown text; this suspends until the flow completes.
    callViewModel
        .callDurationFlow
        // Duration arrives in milliseconds; the text shows whole seconds.
        .collectLatest { duration -> binding.callDurationTextView.text = (duration / 1000).toStringDurationSec(this) }
}
