/*
 * Keyframes, packed offsets and a forwarded call share one function object: kind picks the branch
 * in invoke. Kind 0 fills a keyframe builder for the VIP icon offset, choosing the curve from the
 * transition step's Boolean target. Kind 1 turns a float holder into a packed offset. Any other
 * kind forwards source and the IntArray argument to q96.a.
 */
package app.headerbackground

import external.IntArrayTarget
import kotlin.Unit
import kotlin.jvm.functions.Function1
import numbers.Rounding
import runtime.FloatHolder
import transition.FrameSpec
import transition.TransitionController
import units.Distance
import units.PackedOffset
import yads.q96

class AvatarAnimationLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val transitionState = source as TransitionController.Step
                val keyframes = p1 as FrameSpec.Builder
                val restingOffset = VipIconOffsets.restingOffset
                if (transitionState.target() as Boolean) {
                    // hold at zero, overshoot to the peak, then settle
                    keyframes.durationMillis = 500
                    keyframes.at(0, Distance(0f))
                    keyframes.at(250, Distance(0f))
                    val peakOffset = VipIconOffsets.peakOffset
                    keyframes.at(445, Distance(peakOffset))
                    keyframes.at(500, Distance(restingOffset))
                } else {
                    // The target is false here, so the offset eases back from restingOffset to 0
                    // in 250 ms, with no hold and no overshoot.
                    keyframes.durationMillis = 250
                    keyframes.at(0, Distance(restingOffset))
                    keyframes.at(250, Distance(0f))
                }
                return Unit
            }
            1 -> {
                val offset = source as FloatHolder
                // rounded x in the high 32 bits, y = 0 in the low 32 bits
                val packed = (Rounding.roundToInt(offset.floatValue()).toLong() shl 32) or (0L and 0xffffffffL)
                return PackedOffset(packed)
            }
            else -> return q96.a(source as IntArrayTarget, p1 as IntArray)
        }
    }
}
