package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable in English at the font scales around which the likes tabs switch to a
 * scrollable row (English switches at 2.0).
 */
@Preview(locale = "en", fontScale = 1.0f)
@Preview(locale = "en", fontScale = 1.5f)
@Preview(locale = "en", fontScale = 2.0f)
annotation class PreviewFontScaleEn
