package app.auth.ui

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/**
 * Places two blocks side by side with a fixed gap between them. Each block starts with half of
 * the remaining width; when one block needs more than its half and the other one has spare room,
 * the gap is shifted toward the block with spare room.
 */
internal val AuthBannerLayout = MeasurePolicy { measurables, constraints ->
    val leftMeasurable = measurables[0]
    // Exactly two children are expected: index 0 goes on the left and index 1 on the right. Fewer
    // than two throws, and any extra children are never measured or placed.
    val rightMeasurable = measurables[1]

    val minGap = 36.dp.roundToPx()

    // This is the width each block wants with unbounded height, used only to share the space. The
    // final sizes always come from the split below.
    val naturalLeftWidth = leftMeasurable.maxIntrinsicWidth(Int.MAX_VALUE)
    val naturalRightWidth = rightMeasurable.maxIntrinsicWidth(Int.MAX_VALUE)
    val naturalTotal = naturalLeftWidth + minGap + naturalRightWidth

    val availableWidth = when {
        // With unbounded width, the banner takes its natural total, clamped to the minimum width.
        constraints.hasBoundedWidth -> constraints.maxWidth
        else -> constraints.constrainWidth(naturalTotal)
    }

    // Capping the gap keeps freeWidth at zero or above when the banner is narrower than 36dp.
    val gap = minGap.coerceAtMost(availableWidth)
    val freeWidth = availableWidth - gap

    val leftActual = freeWidth / 2
    val rightActual = freeWidth - leftActual

    val leftOverhangAtLeft = (naturalLeftWidth - leftActual).coerceAtLeast(0)
    val rightOverhangAtRight = (naturalRightWidth - rightActual).coerceAtLeast(0)
    val leftSlackAtRight = (leftActual - naturalLeftWidth).coerceAtLeast(0)
    val rightSlackAtLeft = (rightActual - naturalRightWidth).coerceAtLeast(0)

    // Move the gap right by what the left block is missing (up to the right block's spare room)
    // and left by what the right block is missing (up to the left block's spare room).
    val offset = minOf(leftOverhangAtLeft, rightSlackAtLeft) + leftActual -
        minOf(rightOverhangAtRight, leftSlackAtRight)

    // A block cannot both overhang and have slack, so at most one minOf term is nonzero. This
    // keeps offset within 0..freeWidth. At density 1 with width 336: freeWidth is 300 and the
    // halves are 150. If left wants 200 and right wants 80, offset is 150 + min(50, 70) = 200,
    // which leaves right 100.
    val leftWidth = offset
    val rightWidth = freeWidth - offset

    // Width is fixed; height may shrink to zero up to the parent's max.
    val leftPlaceable = leftMeasurable.measure(
        Constraints(minWidth = leftWidth, maxWidth = leftWidth, maxHeight = constraints.maxHeight)
    )
    val rightPlaceable = rightMeasurable.measure(
        Constraints(minWidth = rightWidth, maxWidth = rightWidth, maxHeight = constraints.maxHeight)
    )

    // The banner is as tall as its taller block, clamped to the parent's constraints.
    val bannerHeight = constraints.constrainHeight(maxOf(leftPlaceable.height, rightPlaceable.height))

    layout(availableWidth, bannerHeight) {
        leftPlaceable.place(0, 0)
        // The left width, the gap and the right width add up to availableWidth, which is the
        // reported layout width.
        rightPlaceable.place(leftWidth + gap, 0)
    }
}
