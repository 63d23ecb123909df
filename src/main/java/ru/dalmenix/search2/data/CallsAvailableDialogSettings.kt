package ru.dalmenix.search2.data

/**
 * Stored state of the "calls are available" dialog (kept by SharedDataService as JSON): when it
 * was last shown, and whether a quick "Later" already asked for it to be shown once more.
 */
data class CallsAvailableDialogSettings(
    val shownTime: Long = 0L,
    val wasShownAgain: Boolean = false,
)
