/*
 * Holds two p0_2 values, each wrapping a CursorStartDefault built from 0.
 */
package app.ui2

import androidx.compose.runtime.p0_2

object TextContextMenuDefaults {
    val cursorStart = p0_2(CursorStartDefault(0))
    val cursorEnd = p0_2(CursorStartDefault(0))
}
