package app.util

/**
 * Paddings for an activity's content root, worked out from the system bar and keyboard insets:
 * [top] and [bottom] padding, and [ime], the keyboard height the activity reports.
 */
data class InsetsPaddings(val top: Int, val bottom: Int, val ime: Int)

/**
 * The root is padded by the status bar height on top (the scrim fills that space; without a scrim
 * the content runs under the bar) and by the navigation bar at the bottom, or by the keyboard
 * while it is shown and its padding applies.
 */
fun computeInsets(
    statusBar: Int,
    navBar: Int,
    ime: Int,
    imeVisible: Boolean,
    noScrim: Boolean,
    applyImePadding: Boolean
): InsetsPaddings {
    val imeHeight = if (imeVisible) ime else 0
    val top = if (noScrim) 0 else statusBar
    val bottom = if (applyImePadding && imeHeight > 0) imeHeight else navBar
    return InsetsPaddings(top, bottom, imeHeight)
}
