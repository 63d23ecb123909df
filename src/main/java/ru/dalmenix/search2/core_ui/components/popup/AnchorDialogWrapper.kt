/*
 * Shows a dialog centred over its anchor content when that content is long-pressed.
 * AnchorDialogWrapper records the anchor's window bounds on every layout, reports the pressing
 * pointer's id through onExpand and keeps its own copy. The dialog appears only while that copy
 * equals the caller's expandedId, so the caller decides which wrapper's dialog is shown.
 * AnchorDialog covers the window with a backdrop that dismisses on tap, then measures its content
 * and clamps it inside the window minus the system bar insets.
 */
package ru.dalmenix.search2.core_ui.components.popup

import android.view.WindowManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import ru.dalmenix.search2.core_ui.utils.rememberSystemBarsInsets

@Composable
fun AnchorDialogWrapper(
    modifier: Modifier = Modifier,
    anchorContent: @Composable () -> Unit,
    dialogContent: @Composable (() -> Unit) -> Unit,
    expandedId: Long? = null,
    onExpand: (Long?) -> Unit = {}
) {
    // Pointer id of the long press that opened this wrapper's dialog; null means closed.
    var currentExpandedId by remember { mutableStateOf<Long?>(null) }
    var anchorBounds by remember { mutableStateOf(Rect.Zero) }
    // Keyed on onExpand so the handler calls the current callback.
    val onClick: PointerInputEventHandler = remember(onExpand) {
        PointerInputEventHandler {
            awaitEachGesture {
                val firstDown = awaitFirstDown()
                // Returns null if the pointer lifts or the gesture is consumed before the
                // long-press timeout, so short taps open nothing.
                val longPress = awaitLongPressOrCancellation(firstDown.id)
                if (longPress != null) {
                    onExpand(firstDown.id.value)
                    currentExpandedId = firstDown.id.value
                }
            }
        }
    }
    Box(
        modifier = modifier.onGloballyPositioned {
            anchorBounds = it.boundsInWindow()
        }.pointerInput(Unit, onClick),
        content = { anchorContent() }
    )
    // Both ids must match. With a local id of 5, an expandedId of 5 shows the dialog, and 7 hides
    // it. When both are null they match, but the also block below skips the dialog.
    if (currentExpandedId == expandedId) {
        currentExpandedId?.also { _ ->
            AnchorDialog(
                anchorBounds = anchorBounds,
                { onExpand(null); currentExpandedId = null },
                content = {
                    dialogContent {
                        // Handed to dialogContent so the content can close itself the same way.
                        onExpand(null); currentExpandedId = null
                    }
                }
            )
        }
    }
}

@Composable
private fun AnchorDialog(
    anchorBounds: Rect,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        val view = LocalView.current
        // This cast relies on the Compose Dialog hosting its content in a view whose parent
        // provides the dialog window.
        val window = (view.parent as DialogWindowProvider).window
        // Keep the dialog window from interacting with the input method
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        )
        val interactionSource = remember { MutableInteractionSource() }
        // Null indication means a tap outside the content dismisses without a ripple.
        Box(
            Modifier.fillMaxSize().clickable(interactionSource, null, onClick = onDismissRequest),
        ) {
            val (topInset, bottomInset) = rememberSystemBarsInsets()
            val windowInfo = LocalWindowInfo.current
            // Holds the content's full measured size despite its name; it stays zero until the
            // first layout.
            val contentHeight = remember { mutableStateOf(IntSize.Zero) }
            // For example, a container height of 2000 with insets of 80 and 120 gives 1800.
            val totalHeight = windowInfo.containerSize.height - topInset - bottomInset
            // Center the content on the anchor; once its size is known, keep it inside the window
            val center =
                Offset(
                    x = anchorBounds.left + (anchorBounds.right - anchorBounds.left) / 2f,
                    y = anchorBounds.top + (anchorBounds.bottom - anchorBounds.top) / 2f - contentHeight.value.height / 2f,
                )
            // With an anchor spanning 100..300 by 400..500 and content of 120x60, the centre is
            // (200, 420) and left becomes (140, 420).
            val left = center - Offset(x = contentHeight.value.width / 2f, 0f)
            // The first frame is placed unclamped. Once a size is known, x is clamped into [0,
            // width - contentWidth] and y into [0, totalHeight - contentHeight]. coerceAtLeast(0)
            // keeps each bound non-negative when the content is larger than the space.
            val offset = if (contentHeight.value == IntSize.Zero) IntOffset(left.x.toInt(), left.y.toInt())
            else IntOffset(
                left.x.coerceIn(
                    0f,
                    (windowInfo.containerSize.width - contentHeight.value.width).coerceAtLeast(0).toFloat()
                ).toInt(),
                left.y.coerceIn(0f, (totalHeight - contentHeight.value.height).coerceAtLeast(0).toFloat()).toInt()
            )
            // Writing the size triggers recomposition, which recomputes the offset with clamping.
            Box(Modifier.onGloballyPositioned { contentHeight.value = it.size }.offset { offset }) {
                content()
            }
        }
    }
}
