/*
 * Centers a popup over an anchor rectangle and clamps it into the window, for use with Compose's
 * Popup; layout direction is ignored.
 */
package ru.dalmenix.search2.core_ui.components.popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AnchorPopupPositionProvider(
    private val anchorBounds: IntRect,
    private val windowSize: IntSize
) : PopupPositionProvider {
    /**
     * Uses the anchor bounds and window size given at construction, not the values passed in here.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val anchorCenterX = this.anchorBounds.left + this.anchorBounds.width / 2
        val anchorCenterY = this.anchorBounds.top + this.anchorBounds.height / 2

        val x = anchorCenterX - popupContentSize.width / 2
        val y = anchorCenterY - popupContentSize.height / 2

        // Clamp to [0, window size minus popup size, but not below 0] so the popup stays inside the window when it fits.
        val safeX = x.coerceIn(0, (this.windowSize.width - popupContentSize.width).coerceAtLeast(0))
        // Example: anchor top 100 and height 40 give a center of 120, and popup height 60 gives y
        // 90. Window height 200 allows 0..140, so y stays 90.
        val safeY = y.coerceIn(0, (this.windowSize.height - popupContentSize.height).coerceAtLeast(0))

        return IntOffset(
            x = safeX,
            y = safeY
        )
    }
}
