package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import kotlinx.coroutines.launch

// Длительность анимации улёта карточки за экран (мс)
private const val FLING_ANIMATION_DURATION = 450

// Управляет "весом" карточки.
// 0.5f означает, что карточка будет двигаться вдвое медленнее, чем палец.
// 1.0f - карточка следует за пальцем один-в-один.
private const val DRAG_SENSITIVITY = 0.5f

// Порог "срабатывания". 0.15f означает 15% от ширины карточки.
private const val DRAG_COMMIT_THRESHOLD = 0.15f

/**
 * Максимальный угол наклона (в градусах), к которому стремится карточка.
 */
private const val MAX_ROTATION_ANGLE = 35f

/**
 * Карточка, которой можно управлять с помощью жеста перетаскивания.
 */
@Composable
fun DraggableCard(
    modifier: Modifier = Modifier,
    controller: SwipeController = rememberSwipeController(),
    onDragStart: () -> Unit = {},
    onStartAnimate: (SwipeDirection) -> Unit,
    onDrag: (offsetX: Float, isThresholdReached: Boolean, direction: SwipeDirection, progress: Float, isSwiped: Boolean) -> Unit = { _, _, _, _, _ -> },
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }
    val isSwiped = remember { mutableStateOf(false) }
    val cardWidth = remember { mutableFloatStateOf(0f) }
    val pivotY = remember { mutableFloatStateOf(0f) }

    // Width is 0 until the first measurement. The controller is updated again on every width
    // change.
    LaunchedEffect(cardWidth.floatValue) {
        controller.offsetX = offsetX
        controller.screenWidth = cardWidth.floatValue
    }

    LaunchedEffect(Unit) {
        snapshotFlow { offsetX.value }.collect {
            val thresholodPercentage = (cardWidth.floatValue * DRAG_COMMIT_THRESHOLD)
            val percentage = if (cardWidth.floatValue > 0) {
                // The offset is divided by DRAG_SENSITIVITY to get the finger distance, then by a
                // quarter of the width. With width 1000 and offset 50, that is 100 / 250 = 0.4.
                it / DRAG_SENSITIVITY / (cardWidth.floatValue / 4)
            } else 0f
            println("value = $it ${it / DRAG_SENSITIVITY} cardWidth = ${cardWidth.floatValue} percentage = $percentage")
            // Center is reported only before the width is measured. After that, an offset of 0
            // reports Left.
            val direction = if (cardWidth.floatValue > 0) {
                if (it > 0) SwipeDirection.Right else SwipeDirection.Left
            } else SwipeDirection.Center
            // The threshold applies to the card offset, not the finger. On width 1000 it covers
            // 150..1000, which is 300 px of finger travel. It is false after a swipe and beyond
            // the width.
            onDrag(it, (thresholodPercentage..cardWidth.floatValue).contains(kotlin.math.abs(it)) && !isSwiped.value, direction, percentage, isSwiped.value)
        }
    }
    val tracker = remember { VelocityTracker() }

    // --- GESTURE MODIFIER ---
    val gestureModifier: Modifier = Modifier.pointerInput(Unit) {
        detectHorizontalDragGestures(
            onDragStart = { onDragStart() },
            onDragEnd = {
                val threshold = cardWidth.floatValue * DRAG_COMMIT_THRESHOLD // 15% пути
                val absX = kotlin.math.abs(offsetX.value)
                // Целевая позиция для улетания за экран
                val targetX = cardWidth.floatValue * 1.3f
                val velocity = tracker.calculateVelocity().x
                tracker.resetTracking()

                coroutineScope.launch {
                    // absX was read before the coroutine started, so it reflects the offset at
                    // release. With width 0 the threshold is 0, and any nonzero offset commits.
                    if (absX > threshold) {
                        // - УСПЕХ: Свайп сработал -> Улетаем
                        println("onDragEnd")
                        // Set before the fly-off so that onHorizontalDrag ignores further drags.
                        // The shown code never resets it.
                        isSwiped.value = true
                        onStartAnimate(if (offsetX.value > 0) SwipeDirection.Right else SwipeDirection.Left)
                        val flyOffTarget = if (offsetX.value > 0) targetX else -targetX
                        offsetX.animateTo(
                            targetValue = flyOffTarget, // Улетаем за пределы экрана
                            animationSpec = tween(durationMillis = FLING_ANIMATION_DURATION, easing = LinearEasing),
                            initialVelocity = velocity
                        )
                    } else {
                        // - НЕУДАЧА: Свайп не дошел -> Возврат
                        // Возвращаем карточку на исходную позицию
                        offsetX.animateTo(
                            targetValue = 0f,
                            animationSpec = tween(easing = FastOutSlowInEasing)
                        )
                    }
                }
            },
            onDragCancel = {
                tracker.resetTracking()
                // A swiped card keeps flying off.
                if (isSwiped.value) return@detectHorizontalDragGestures
                coroutineScope.launch {
                    // Жест отменён -> Возврат на исходную позицию
                    offsetX.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(easing = FastOutSlowInEasing)
                    )
                }
            },
            onHorizontalDrag = { change, dragAmount ->
                if (isSwiped.value) return@detectHorizontalDragGestures
                change.consume()
                tracker.addPosition(change.uptimeMillis, change.position)

                coroutineScope.launch {
                    // Добавляем к текущему смещению, а не устанавливаем абсолютное значение.
                    val newValue = offsetX.value + dragAmount * DRAG_SENSITIVITY
                    // Each drag event launches its own coroutine, and the current value is read
                    // when it runs.
                    offsetX.snapTo(newValue) // Используем snapTo для мгновенного перемещения
                }
            },
        )
    }

    // --- VISUAL ROTATION MODIFIER ---
    val visualModifier = modifier
        // Добавляем обработчик для измерения ширины
        .onSizeChanged { size ->
            val width = size.width.toFloat()
            val height = size.height.toFloat()
            cardWidth.floatValue = width

            // Формула, определяющая высоту теоретического конуса
            val topWidth = width * 0.47f
            val angle = 17.5f
            // Pivot of the tilt lies below the card. With width 1000 and height 1500, topWidth =
            // 470, tan(17.5°) ≈ 0.315 and triangleHeight ≈ 1491.
            val tan = kotlin.math.tan(Math.toRadians(angle.toDouble())).toFloat().coerceAtLeast(0.01f)
            val triangleHeight = topWidth / tan

            // Координата Y вершины конуса от верха нашего блока
            val pivotYPx = height + triangleHeight

            // Позиция pivotYPx в долях высоты блока. Это и будет наш коэффициент.
            val coefficient = if (height > 0) pivotYPx / height else 0f
            // pivotYPx ≈ 2991 gives a coefficient of about 1.99. It is 0 until the height is
            // known.
            pivotY.floatValue = coefficient
        }.then(gestureModifier)
        .graphicsLayer {
            val currentOffsetX = offsetX.value
            val fraction = if (cardWidth.floatValue > 0) currentOffsetX / cardWidth.floatValue else 0f

            // A Y origin above 1 puts the rotation centre below the card, so it swings along an
            // arc.
            this.transformOrigin = TransformOrigin(0.5f, pivotY.floatValue)

            // Наклон пропорционален смещению карточки.
            val rotationAngle = fraction * MAX_ROTATION_ANGLE
            // An offset equal to the width gives 35°. The fly-off target of 1.3 widths gives
            // 45.5°.
            this.rotationZ = rotationAngle
        }

    // --- BOX WITH CONTENT ---
    Box(
        modifier = visualModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
