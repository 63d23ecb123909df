/*
 * Measures the screen in two passes on each layout. The footer content is first subcomposed and
 * measured with unbounded height to learn its natural height, which decides whether everything
 * fits. That decision goes into visibleState and to the header content, which is then measured
 * with the real constraints and placed at the origin of a box filling the maximum width and
 * height. The two slots use distinct ids so their compositions stay separate.
 */
package app.telretec.screen

import app.ui.r3_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.fenbefen.model.ServiceTelreTecState

// Функция измерения, адаптирующаяся к доступной высоте
class SympathyScreenLayout(
    private val state: ServiceTelreTecState,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onPageChange: (Int) -> Unit,
    private val onAction: (SympathyScreenAction) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val scrollState: r3_2,
) : SubcomposeMeasureScope.(Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // 1. Измеряем "естественную" высоту контента (без ограничения по высоте)
        val naturalContent = scope.subcompose("natural_content") {
            // Only the first measurable of this slot is used, and first() throws if it emits none.
            SympathyFooterContent(
                sympathyState = state,
                onBack = onBack,
                onRetry = onRetry,
                onPageChange = onPageChange,
                onAction = onAction,
            )
        }.first().measure(constraints.copy(maxHeight = Constraints.Infinity))

        val naturalHeight = naturalContent.height
        // Example: a natural height of 900 px against 800 px gives false, and 700 px gives true;
        // an unbounded maxHeight always fits.
        val availableHeight = constraints.maxHeight

        // Помещается ли контент в доступную высоту
        val hasLayoutEnoughSpace = naturalHeight <= availableHeight
        // Обновляем состояние, если оно изменилось
        if (visibleState.value != hasLayoutEnoughSpace) {
            // Writing only on change avoids a state write on every measure pass.
            visibleState.value = hasLayoutEnoughSpace
        }

        // 3. Финальное измерение контента.
        // Теперь передаем оригинальные constraints (с реальным maxHeight).
        val placeable = scope.subcompose("content") {
            SympathyHeaderContent(
                isVisible = hasLayoutEnoughSpace,
                color = scrollState,
                sympathyState = state,
                onBack = onBack,
                onRetry = onRetry,
                onPageChange = onPageChange,
                onAction = onAction,
            )
        }.first().measure(constraints)

        // 4. Размещаем результат
        return scope.layout(constraints.maxWidth, constraints.maxHeight) {
            // The first pass's placeable is only measured, never placed.
            placeable.place(0, 0)
        }
    }
}
