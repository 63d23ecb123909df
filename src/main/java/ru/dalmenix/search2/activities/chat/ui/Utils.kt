/*
 * Turns a call duration in seconds into clock-style text, adding an hours field only when the
 * hours are non-zero.
 */
package ru.dalmenix.search2.activities.chat.ui

internal fun formatCallDuration(duration: Int): String {
    val durationAmountMinutes = duration / 60
    val durationAmountHours = durationAmountMinutes / 60
    val durationMinutes = durationAmountMinutes % 60
    val durationSeconds = duration % 60
    val sb = StringBuilder()
    // For example, 3725 gives 1:02:05, while 125 gives 2:05.
    if (durationAmountHours != 0) {
        sb.append(String.format(null, "%d:%02d:%02d", durationAmountHours, durationMinutes, durationSeconds))
    } else {
        sb.append(String.format(null, "%d:%02d", durationMinutes, durationSeconds))
    }
    return sb.toString()
}
