package app.actions2

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import buttons.ClickableIcon
import handles.BottomSheetHandle
import kotlinx.coroutines.CoroutineScope
import mint.dating.R
import app.theme.LocalAppColors
/**
 * Содержимое нижней формы. Основные действия здесь:
 * - ограничение высоты формы высотой без статус-бара
 * - область с ручкой для перетаскивания
 * - отображение контента и кнопки закрытия
 * @param draggableState - состояние перетаскивания
 * @param minHeight - параметр обработки окончания перетаскивания
 * @param maxHeight - параметр обработки окончания перетаскивания
 * @param onDismissRequest - закрытие формы с причиной и действием
 * @param state - состояние, используемое при перетаскивании
 * @param content - основной контент формы
 * @param closeSheet - действие, передаваемое в контент
 */
@Composable
internal fun BoxWithConstraintsScope.BottomSheetLayoutContent(
    draggableState: DraggableState,
    minHeight: Float,
    maxHeight: Float,
    onDismissRequest: (reason: ContentKind, action: () -> Unit) -> Unit,
    state: MutableState<Float>,
    content: @Composable ColumnScope.(closeSheet: (ContentKind) -> Unit) -> Unit,
    closeSheet: (ContentKind) -> Unit
) {
    // Status bar top inset is converted from pixels to dp so it can be subtracted from the
    // constraint height.
    val statusBarsHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Clamped at zero so a very small container never gives a negative max height.
    val sheetMaxHeight = (this.maxHeight - statusBarsHeight).coerceAtLeast(0.dp)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = sheetMaxHeight)
            .navigationBarsPadding()
    ) {
        // Zeroed at drag start so each gesture is measured on its own.
        val onDragStarted: suspend CoroutineScope.(Offset) -> Unit = remember {
            { state.value = 0f }
        }
        // On release, closes with reason DragHandle when state passes minHeight or velocity passes
        // maxHeight; both act as thresholds. Recreated when they or onDismissRequest change, so no
        // stale values are kept.
        val onDragStopped: suspend CoroutineScope.(Float) -> Unit = remember(minHeight, maxHeight, onDismissRequest) {
            { velocity ->
                if (state.value > minHeight || velocity > maxHeight) {
                    // Empty follow-up: closing by drag runs nothing extra.
                    onDismissRequest(ContentKind.DragHandle) {}
                }
                // Reset even when the sheet stays open, so the next drag starts from zero.
                state.value = 0f
            }
        }
        // Only this handle area is draggable, so drags inside the content do not move the sheet.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Vertical,
                    onDragStarted = onDragStarted,
                    onDragStopped = onDragStopped
                )
        ) {
            BottomSheetHandle()
        }
        // Box lets the close icon overlay the content column instead of taking its own row.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
            ) {
                content(closeSheet)
            }
            // Placed at the top-end corner, shifted 2 dp right and 20 dp up. Closes with reason
            // Close and an empty follow-up; the click lambda is remembered per onDismissRequest.
            ClickableIcon(
                R.drawable.ic_close_new,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(2.dp, (-20).dp),
                size = 56.dp,
                tint = LocalAppColors.current.closeIconTint,
                onClick = remember(onDismissRequest) { { onDismissRequest(ContentKind.Close) {} } }
            )
        }
    }
}
