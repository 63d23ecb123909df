/*
 * Holds the text sizes, line heights and one gap for the onboarding overlay, which scales every
 * TextUnit but keeps scaled and itemNameGap.
 */
package app.superlike2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class OnboardingMetrics(
    val scaled: Boolean,
    val titleFont: TextUnit,
    val titleLineHeight: TextUnit,
    val badgeFont: TextUnit,
    val itemNameFont: TextUnit,
    val itemSubtitleFont: TextUnit,
    val itemRankFont: TextUnit,
    val descriptionFont: TextUnit,
    val descriptionLineHeight: TextUnit,
    val lineHeight: TextUnit,
    val hintFont: TextUnit,
    val itemNameGap: Dp,
)
