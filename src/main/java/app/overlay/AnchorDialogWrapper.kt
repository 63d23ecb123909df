/*
 * Shows a dialog placed over an on-screen anchor after a long press on that anchor.
 * anchorDialogContent records the anchor's window bounds and, through AnchorTapHandler, the
 * pointer id of the long press in tapState. When that id matches tapOffset, it calls
 * showAnchorDialog with those bounds. showAnchorDialog fills the dialog window with an invisible
 * click-to-dismiss layer and centers the content on the anchor, then clamps it into the window
 * once its size is measured. Both ways of dismissing call onTap(null) and reset tapState.
 */
package app.overlay

import android.view.WindowManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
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
import app.insets.rememberSystemBarHeights

/**
 * Composable wrapper for showing dialogs anchored to UI elements
 */
object AnchorDialogWrapper {
    @Composable
    fun showAnchorDialog(
        anchorBounds: Rect,
        onDismiss: () -> Unit,
        content: @Composable () -> Unit
    ) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Keep the dialog window from taking the input method
            (LocalView.current.parent as DialogWindowProvider).window.setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    )
            ) {
                // The bar heights are taken off the window height, so the largest allowed y leaves
                // room for the system bars.
                val (topInset, bottomInset) = rememberSystemBarHeights()
                val windowInfo = LocalWindowInfo.current
                // Stays zero until the first layout reports the content size through
                // onGloballyPositioned; that write recomposes with the real size.
                val dialogSize = remember { mutableStateOf(IntSize.Zero) }
                val windowSize = windowInfo.containerSize
                val availableHeight = windowInfo.containerSize.height - topInset - bottomInset

                // Center the dialog over the anchor
                val centered = Offset(
                    (anchorBounds.right - anchorBounds.left) / 2f + anchorBounds.left - dialogSize.value.width / 2f,
                    (anchorBounds.bottom - anchorBounds.top) / 2f + anchorBounds.top - dialogSize.value.height / 2f
                )

                // Once measured, keep the dialog inside the window
                val position = if (dialogSize.value != IntSize.Zero) {
                    // x runs from 0 to window width minus dialog width. coerceAtLeast(0) keeps the
                    // upper bound from going below 0 when the dialog is wider than the window,
                    // which would make coerceIn throw. For example, anchor left 100 and right 300
                    // with a dialog 80 wide gives centered x = 100 + 100 - 40 = 160.
                    val x = centered.x.coerceIn(
                        0f,
                        (windowSize.width - dialogSize.value.width).coerceAtLeast(0).toFloat()
                    )
                    val y = centered.y.coerceIn(
                        0f,
                        (availableHeight - dialogSize.value.height).coerceAtLeast(0).toFloat()
                    )
                    IntOffset(x.toInt(), y.toInt())
                } else {
                    // On the first pass the size is zero, so the point is the anchor's own center
                    // and no clamping is done.
                    IntOffset(centered.x.toInt(), centered.y.toInt())
                }

                // The offset lambda is remembered per position, so a new instance is made only
                // when the position changes.
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { dialogSize.value = it.size }
                        .offset(remember(position) { OffsetLambda(position) })
                ) {
                    content()
                }
            }
        }
    }

    @Composable
    fun anchorDialogContent(
        anchor: Modifier = Modifier,
        placeholder: @Composable () -> Unit,
        toggle: @Composable (onDismiss: () -> Unit) -> Unit,
        tapOffset: Long? = null,
        onTap: (Long?) -> Unit
    ) {
        // Holds the pointer id of the last long press, or null. AnchorTapHandler sets it and
        // dismissal clears it.
        val tapState = remember { mutableStateOf<Long?>(null) }
        // Window-coordinate bounds, refreshed on every layout of the anchor.
        val anchorBounds = remember { mutableStateOf(Rect.Zero) }

        Box(
            modifier = anchor
                .onGloballyPositioned { anchorBounds.value = it.boundsInWindow() }
                .pointerInput(Unit, remember(onTap) { AnchorTapHandler(onTap, tapState) })
        ) {
            placeholder()
        }

        // The dialog opens only when the stored id is non-null and equals tapOffset, so the caller
        // decides whether a press opens it. The null check stops a null tapOffset from matching
        // the empty state.
        if (tapState.value == tapOffset && tapState.value != null) {
            // onDismiss is remembered per onTap. It clears the caller's state first and then the
            // local tapState.
            showAnchorDialog(
                anchorBounds = anchorBounds.value,
                onDismiss = remember(onTap) {
                    {
                        onTap(null)
                        tapState.value = null
                    }
                }
            ) {
                // toggle gets a dismiss callback that does the same reset as onDismiss.
                toggle {
                    onTap(null)
                    tapState.value = null
                }
            }
        }
    }
}
