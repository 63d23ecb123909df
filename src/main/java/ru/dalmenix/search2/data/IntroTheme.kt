package ru.dalmenix.search2.data

/**
 * A theme of ready-made first messages; its prompts are loaded by its id.
 */
data class IntroTheme(
    val id: Long,
    val title: String
)
