/*
 * Fixed spacing values as floats; the default equals the small spacing.
 */
package app.theme

object ButtonSpacing {
    val spacingNone = 0f
    val spacingSmall = 16f
    val spacingMedium = 24f
    val spacingDefault = spacingSmall
}
