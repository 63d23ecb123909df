/*
 * Wraps a Material modal bottom sheet that starts hidden and animates with a 350 ms tween. Swiping
 * is done through a custom draggable handle, not the sheet's own gestures. Remembered state
 * holders are shared by the launched effects, the back handler and the sheet content: shown flag,
 * pending action, hide reason and drag offset.
 */
package app.actions2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.actions.EmptyUnitAction
import app.callbacks.StateChangeReporter
import app.handlers.CallbackAdapter
import app.handlers.FloatStateUpdater
import app.theme.LocalAppColors
import app.theme.LocalAppShapes

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TaborModalBottomSheet(onDismissRequest: () -> Unit, onHide: () -> Unit = remember { EmptyUnitAction(1) }, onStateChange: (ContentKind) -> Unit = remember { ApplicationFragment() }, content: @Composable () -> Unit) {
    // Lets long-running effects call the newest lambdas without restarting when the caller passes
    // new ones.
    val currentOnHide = rememberUpdatedState(newValue = onHide)
    val currentOnStateChange = rememberUpdatedState(newValue = onStateChange)
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet only moves between Hidden and Expanded, and
    // confirmValueChange can reject a move.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(350),
        confirmValueChange = remember { ConfirmSheetValueChange() },
        skipHalfExpanded = true
    )
    val isShown = remember { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val hideReason = remember { mutableStateOf<ContentKind?>(null) }
    // Keyed on a remembered State object, so the reporter is normally built once and reads the
    // current callback through it.
    val reportStateChange = remember(currentOnStateChange) { StateChangeReporter(hideReason, currentOnStateChange) }
    val startHide = remember(reportStateChange, coroutineScope, sheetState) { StartHideAction(reportStateChange, coroutineScope, pendingAction, sheetState) }
    val hideSheet = remember(startHide) { CallbackAdapter(2, startHide) }
    // Thresholds for dismissing the sheet by dragging its handle
    val dismissOffset = with(LocalDensity.current) { 48.toDp().value }
    // At density 2.0, 800 px becomes 400f.
    val dismissVelocity = with(LocalDensity.current) { 800.toDp().value }
    val dragOffset = remember { mutableStateOf(0f) }
    val draggableState = rememberDraggableState(remember { FloatStateUpdater(1, dragOffset) })
    // Keyed on sheetState, so this runs once per sheet state instance.
    LaunchedEffect(sheetState) { InitialSheetEffect(sheetState)(this) }
    LaunchedEffect(sheetState) { SheetVisibilityEffect(sheetState, reportStateChange, isShown)(this) }
    // Restarts, cancelling the previous run, every time the sheet settles on a new value.
    LaunchedEffect(sheetState.currentValue) { SheetValueEffect(sheetState, onDismissRequest, isShown, currentOnHide, pendingAction)(this) }
    // Enabled only while the sheet is visible, so otherwise back presses reach other handlers.
    BackHandler(enabled = sheetState.isVisible, onBack = remember(startHide) { BackPressAction(0, startHide) })
    // Built-in sheet gestures are off, so dragging only happens through the handle state above.
    ModalBottomSheetLayout(
        sheetContent = { SheetContent(draggableState, dismissOffset, dismissVelocity, startHide, dragOffset, content, hideSheet) },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = LocalAppShapes.current.bottomSheet,
        sheetElevation = 0.dp,
        sheetBackgroundColor = LocalAppColors.current.sheetBackground,
        sheetContentColor = LocalAppColors.current.sheetContent,
        scrimColor = Color.Black.copy(alpha = 0.38f),
        content = {}
    )
}
