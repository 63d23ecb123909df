package ru.dalmenix.search2.activities.vip.compose

/**
 * What the VIP error dialog shows: its title and the text of its one button. Either may be null;
 * the dialog then shows empty text.
 */
data class DialogErrorScreenState(
    val title: String? = "",
    val btnOk: String? = "",
)
