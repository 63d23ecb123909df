/*
 * Measures children in range along a main axis in two passes. Unweighted children are measured
 * first and take space in order. The width left over is then split among weighted children by
 * weight. Next it finds alignment-line extents, derives the main and cross sizes, and passes
 * positions and placeables to measureRange. placeables is both input and output: existing entries
 * are reused and every slot in range gets filled.
 */
package app.util

import app.checks.Preconditions
import app.layout.CrossAlignment
import app.layout.FlowMeasurePolicy
import app.layout.ParentDataModifier
import app.measure.Measurable
import app.measure.MeasurePolicyState
import app.measure.MeasureResult
import app.measure.Placeable
import com.google.android.gms.internal.measurement.hc_2
import com.google.android.gms.internal.play_billing.h8_2
import com.google.android.gms.internal.play_billing.i8_2
import com.google.android.gms.internal.play_billing.k4_2
import com.google.android.gms.internal.play_billing.k8_2
import com.google.android.gms.internal.play_billing.m8_2
import kotlin.math.sign

/*
 * Utilities for measuring weighted row and column children
 */
object WeightedLayoutMeasurer : ValueSupplier {
    @JvmStatic
    fun measureWeighted(
        measureRange: FlowMeasurePolicy,
        minWidth: Int,
        minHeight: Int,
        width: Int,
        height: Int,
        spacing: Int,
        childPositions: MeasurePolicyState,
        measurables: List<Measurable>,
        placeables: Array<Placeable?>,
        startChildIndex: Int,
        endChildIndex: Int,
        outputBounds: IntArray,
        forceSynchronous: Int,
    ): MeasureResult {
        // Long arithmetic keeps spacing times child count from overflowing Int.
        val totalSpacing = spacing.toLong()
        var fixedSize = 0
        var spacingAfterFixed = 0
        var fixedCross = 0
        val numberOfChildren = endChildIndex - startChildIndex
        // Indexed from startChildIndex, so slot 0 is the first child in range.
        val fixedMainSizes = IntArray(numberOfChildren)
        var hasAnchor = false
        var hasWeight = 0
        var weightSum = 0.0f
        for (index in startChildIndex until endChildIndex) {
            val child = measurables[index]
            val parentData = StringUtils.asAnimationValue(child)
            val weight = StringUtils.valueOrZero(parentData)
            // hasAnchor stays true once any modifier is CrossAlignment.LineBased.
            if (!hasAnchor) {
                hasAnchor = parentData?.modifier is CrossAlignment.LineBased
            } else {
                hasAnchor = true
            }
            if (weight > 0f) {
                weightSum = weightSum + weight
                hasWeight += 1
            } else {
                var p = placeables[index]
                val maxSize = width - fixedSize
                if (p == null) {
                    // The limit is the width left after earlier children, floored at 0, or
                    // unbounded when width is Int.MAX_VALUE.
                    val mh = measureRange.getChildSpacing(0, if (width == Int.MAX_VALUE) Int.MAX_VALUE else maxSize.coerceAtLeast(0), height, false)
                    p = child.measure(mh)
                }
                // measureMinIntrinsicWidth gives the main size and measureMaxIntrinsicWidth the
                // cross size.
                val mainSize = measureRange.measureMinIntrinsicWidth(p)
                val crossSize = measureRange.measureMaxIntrinsicWidth(p)
                fixedMainSizes[index - startChildIndex] = mainSize
                // Spacing shrinks to the room left: spacing 8, maxSize 100 and mainSize 95 give 5.
                spacingAfterFixed = Math.min(spacing, (maxSize - mainSize).coerceAtLeast(0))
                fixedSize += mainSize + spacingAfterFixed
                fixedCross = Math.max(fixedCross, crossSize)
                placeables[index] = p
            }
        }
        val weightedMainSize: Int
        if (hasWeight == 0) {
            // With no weighted children, the trailing spacing of the last fixed child is taken
            // back.
            fixedSize -= spacingAfterFixed
            weightedMainSize = 0
        } else {
            val spacingOffset = (hasWeight - 1) * totalSpacing
            // Uses minWidth when width is unbounded. For example, width 300, fixed 100 and two
            // weighted children with spacing 10 leave 190.
            var remaining: Long = (if (width != Int.MAX_VALUE) width else minWidth) - fixedSize - spacingOffset
            if (remaining < 0L) {
                remaining = 0L
            }
            val pixelsPerWeight = remaining / weightSum
            for (index in startChildIndex until endChildIndex) {
                val weight = StringUtils.valueOrZero(StringUtils.asAnimationValue(measurables[index]))
                // remaining ends as the rounding error: three weights of 1 over 100 pixels round
                // to 33 each and leave 1.
                remaining -= Math.round(weight * pixelsPerWeight).toLong()
            }
            var totalWeightedMain = 0
            for (index in startChildIndex until endChildIndex) {
                if (placeables[index] == null) {
                    val child = measurables[index]
                    val parentData = StringUtils.asAnimationValue(child)
                    val weight = StringUtils.valueOrZero(parentData)
                    // Fixed children got placeables in the first pass, so a missing one here
                    // should be weighted.
                    if (!(weight > 0f)) {
                        Preconditions.reportViolation("All weights <= 0 should have placeables")
                    }
                    // spread the rounding remainder one pixel at a time
                    val delta = remaining.sign
                    remaining -= delta.toLong()
                    // In that example the first weighted child gets 34 and the rest 33. A negative
                    // remainder removes pixels instead, floored at 0.
                    val targetSize = Math.max(0, Math.round(pixelsPerWeight * weight) + delta)
                    val placeable = child.measure(
                        measureRange.getChildSpacing(
                            if ((parentData?.fill ?: true) && targetSize != Int.MAX_VALUE) targetSize else 0,
                            targetSize,
                            height,
                            true,
                        )
                    )
                    val mainSize = measureRange.measureMinIntrinsicWidth(placeable)
                    val crossSize = measureRange.measureMaxIntrinsicWidth(placeable)
                    fixedMainSizes[index - startChildIndex] = mainSize
                    totalWeightedMain += mainSize
                    fixedCross = Math.max(fixedCross, crossSize)
                    placeables[index] = placeable
                }
            }
            // The weighted total, including spacing, is clamped to 0..width minus fixedSize.
            var weighted = (totalWeightedMain + spacingOffset).toInt()
            val available = width - fixedSize
            if (weighted < 0) {
                weighted = 0
            }
            if (weighted > available) {
                weighted = available
            }
            weightedMainSize = weighted
        }
        var maxBaseline = 0
        var maxDiff = 0
        if (hasAnchor) {
            for (index in startChildIndex until endChildIndex) {
                // Every slot in range is filled by now.
                val placeable = placeables[index]!!
                val parentData = placeable.parentData() as? ParentDataModifier
                // Children without a line modifier are skipped. Int.MIN_VALUE counts as a line at
                // 0 with nothing below it.
                val alignLine = parentData?.modifier?.alignmentLinePosition(placeable) ?: continue
                val crossSize = measureRange.measureMaxIntrinsicWidth(placeable)
                maxBaseline = Math.max(maxBaseline, if (alignLine != Int.MIN_VALUE) alignLine else 0)
                // maxBaseline is the deepest line and maxDiff the most space below any line.
                maxDiff = Math.max(maxDiff, crossSize - (if (alignLine != Int.MIN_VALUE) alignLine else crossSize))
            }
        }
        // Never negative and never below minWidth.
        val mainSize = Math.max((fixedSize + weightedMainSize).coerceAtLeast(0), minWidth)
        val measuredCross = Math.max(fixedCross, Math.max(minHeight, maxDiff + maxBaseline))
        val positions = IntArray(numberOfChildren)
        measureRange.placeChildren(mainSize, fixedMainSizes, positions, childPositions)
        return measureRange.measureChildren(
            placeables,
            childPositions,
            maxBaseline,
            positions,
            mainSize,
            measuredCross,
            outputBounds,
            forceSynchronous,
            startChildIndex,
            endChildIndex,
        )
    }

    /**
     * valueFuture.a holds the resolver's class until zza returns. If zza throws an Exception, it
     * is wrapped in k4_2 and h8_2.g.d is tried on outputFuture.c with null expected, and h8_2.d
     * runs only if that returns true. outputFuture is returned either way.
     */
    @JvmStatic
    fun startTask(resolver: k8_2): m8_2 {
        val valueFuture = i8_2()
        val outputFuture = m8_2(valueFuture)
        valueFuture.b = outputFuture
        valueFuture.a = resolver.javaClass
        return try {
            valueFuture.a = resolver.zza(valueFuture)
            outputFuture
        } catch (t: Exception) {
            val failure = k4_2(t)
            val helper = h8_2.g
            val state = outputFuture.c
            if (helper.d(state, null, failure)) {
                h8_2.d(state)
            }
            outputFuture
        }
    }

    override fun get(): Any? {
        val defaults = Defaults.items
        return hc_2.c.get().e()
    }
}
