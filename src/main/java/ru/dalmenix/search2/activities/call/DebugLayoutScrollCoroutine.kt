package ru.dalmenix.search2.activities.call

import k0.m0_2

// Scrolls the debug layout to its last line, if there is any.
suspend fun scrollDebugLayoutToLast(
	activity: WebRTCCallActivity,
	layoutState: m0_2,
) {
	val lines = activity.debugLines
	// On an empty list the index would be -1.
	if (lines.isNotEmpty()) {
		layoutState.f(lines.size - 1, 0)
	}
}
