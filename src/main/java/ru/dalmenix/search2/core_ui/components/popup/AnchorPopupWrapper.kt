package ru.dalmenix.search2.core_ui.components.popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.Popup

/**
 * Shows [popupContent] centered over the anchor when the anchor is clicked.
 * Clicking the anchor again or dismissing the popup hides it.
 *
 * @param modifier The modifier to apply to the origin.
 *
 * @param anchorContent Element from which pop up will be appear
 *
 * @param popupContent Element which will be shows as popup
 */
@Composable
fun AnchorPopupWrapper(modifier: Modifier = Modifier, anchorContent: @Composable BoxScope.() -> Unit, popupContent: @Composable () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // Stays IntRect.Zero until the first layout pass reports the anchor position.
    var anchorBounds by remember { mutableStateOf(IntRect.Zero) }

    Box(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                anchorBounds = coordinates.boundsInWindow().roundToIntRect()
            }
            .clickable { expanded = !expanded }
    ) {
        anchorContent()
    }

    // The popup exists only while expanded, so a dismiss request removes it from composition.
    if (expanded) {
        val view = LocalView.current
        // The hosting view's size is used as the clamping bounds for the popup position.
        val windowSize = IntSize(view.width, view.height)

        val positionProvider = AnchorPopupPositionProvider(anchorBounds, windowSize)

        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = { expanded = false },
            content = popupContent
        )
    }
}
