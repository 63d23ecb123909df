package ru.dalmenix.search2.data

/**
 * A ready-made first message of the theme themeId.
 */
data class IntroPrompt(
    val themeId: Long,
    val id: Long,
    val text: String
)
