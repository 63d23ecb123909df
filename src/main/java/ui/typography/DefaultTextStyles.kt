/*
 * Base style that every TextStyles entry copies: TextStyle.Default plus the shared platform style
 * and center line-height alignment.
 */
package ui.typography

import app.ui.state.PlatformStyleDefaults
import style.LineHeightStyle
import text.TextStyle

object DefaultTextStyles {

    val defaultStyle = TextStyle.Default.copy(
        platformStyle = PlatformStyleDefaults.platformStyle,
        lineHeightStyle = LineHeightStyle(0, LineHeightStyle.Alignment.Center, 0)
    )
}
