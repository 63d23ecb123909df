package app.actions2

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Контент нижней формы на всю ширину. Основные действия делегируются в BottomSheetLayoutContent.
 * @param draggableState - состояние перетаскивания
 * @param minHeight - параметр обработки окончания перетаскивания
 * @param maxHeight - параметр обработки окончания перетаскивания
 * @param onDismissRequest - закрытие формы с причиной и действием
 * @param state - состояние, используемое при перетаскивании
 * @param content - основной контент формы
 * @param closeSheet - действие, передаваемое в контент
 */
@Composable
internal fun ColumnScope.ModalBottomSheetContent(
    draggableState: DraggableState,
    minHeight: Float,
    maxHeight: Float,
    onDismissRequest: (reason: ContentKind, action: () -> Unit) -> Unit,
    state: MutableState<Float>,
    content: @Composable ColumnScope.(closeSheet: (ContentKind) -> Unit) -> Unit,
    closeSheet: (ContentKind) -> Unit
) {
    // BoxWithConstraints supplies the height constraint that BottomSheetLayoutContent uses to keep
    // the sheet below the status bar. There, this.maxHeight is that constraint, not the maxHeight
    // parameter.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Parameters are forwarded unchanged; only the receiver scope differs.
        BottomSheetLayoutContent(
            draggableState,
            minHeight,
            maxHeight,
            onDismissRequest,
            state,
            content,
            closeSheet
        )
    }
}
